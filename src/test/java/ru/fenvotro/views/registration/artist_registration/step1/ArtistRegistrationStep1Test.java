/*
 * Robolectric tests of the artist's first registration form, reached through RegistrationFlow's
 * path from the start screen via step one and the role choice. One test fills the form with
 * fillArtistStepOne and expects artist step two. The other walks the eight fields in screen order,
 * expecting each empty field to block confirm with its own error while later fields show none. It
 * then checks that choosing the artist option hides the instrument field, and that an empty field
 * shows its error when focus leaves it.
 */
package ru.fenvotro.views.registration.artist_registration.step1;

import android.view.View;
import android.widget.EditText;

import org.junit.Test;

import ru.fenvotro.R;
import ru.fenvotro.views.registration.RegistrationFlow;
import ru.fenvotro.views.registration.artist_registration.step2.RegistrationArtistFragmentStep_2;
import ru.fenvotro.views.start_app.StartActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class ArtistRegistrationStep1Test extends RegistrationFlow {

    /** J17: personal and creative fields, the birthday from the date picker -> artist step 2. */
    @Test
    public void artistFillsStepOneAndGoesOn() {
        StartActivity activity = openArtistForm();
        fillArtistStepOne(activity);
        // The picker was set to month index 2, and DatePicker counts months from zero, so March;
        // the field shows day, month and year as dd.MM.yyyy.
        assertEquals("05.03.1990", ((EditText) activity.findViewById(R.id.birthday)).getText().toString());
        activity.findViewById(R.id.confirm_button).performClick();
        waitForScreen(activity, RegistrationArtistFragmentStep_2.class);
    }

    /** Artist step one checks, in screen order; the instrument only for a musician. */
    @Test
    public void artistStepOneRules() {
        StartActivity activity = openArtistForm();
        View confirm = activity.findViewById(R.id.confirm_button);
        // Each entry pairs an input id with its layout id. errors and values use the same index,
        // in screen order.
        int[][] fields = {
                {R.id.name, R.id.name_layout}, {R.id.surname, R.id.surname_layout},
                {R.id.nickname, R.id.nickname_layout}, {R.id.country, R.id.country_layout},
                {R.id.city, R.id.city_layout}, {R.id.birthday, R.id.birthday_layout},
                {R.id.chooseMusicianInstrument, R.id.chooseMusicianInstrument_layout},
                {R.id.chooseGenre, R.id.chooseGenre_layout}};
        String[] errors = {"Укажите имя", "Укажите фамилию", "Укажите псевдоним", "Укажите страну",
                "Укажите город", "Укажите дату рождения", "Укажите музыкальный инструмент", "Укажите жанр"};
        String[] values = {"Иван", "Петров", "Ваня", "Россия", "Москва", "05.03.1990", "Гитара", "Рок"};
        // Each empty field stops the way on with its own error, the first one first.
        for (int i = 0; i < fields.length; i++) {
            // On pass i, fields 0 to i-1 are filled. Field i must show its error and every later
            // field none, which proves the checks stop at the first empty field; field i is then
            // filled for the next pass.
            confirm.performClick();
            assertEquals(errors[i], error(activity, fields[i][1]));
            for (int j = i + 1; j < fields.length; j++) {
                // The expected error text serves as the message, so a failure names the later
                // field that showed an error.
                assertNull(errors[j], error(activity, fields[j][1]));
            }
            ((EditText) activity.findViewById(fields[i][0])).setText(values[i]);
        }

        // An artist has no instrument to give.
        ((EditText) activity.findViewById(R.id.chooseMusicianInstrument)).setText("");
        // Choosing the artist option instead of musician hides the instrument field, so its
        // emptiness must not block the final confirm.
        activity.findViewById(R.id.artist).performClick();
        assertFalse(activity.findViewById(R.id.chooseMusicianInstrument).isShown());

        // Leaving an empty field shows its error; coming back hides it.
        EditText nickname = activity.findViewById(R.id.nickname);
        nickname.setText("");
        nickname.requestFocus();
        // Moving focus to the city field leaves the empty nickname, which triggers its check.
        activity.findViewById(R.id.city).requestFocus();
        assertEquals("Укажите псевдоним", error(activity, R.id.nickname_layout));
        nickname.requestFocus();
        assertNull(error(activity, R.id.nickname_layout));
        nickname.setText("Ваня");

        // All shown fields are filled and the instrument field is hidden and empty, so confirm
        // must reach step two.
        confirm.performClick();
        waitForScreen(activity, RegistrationArtistFragmentStep_2.class);
    }
}
