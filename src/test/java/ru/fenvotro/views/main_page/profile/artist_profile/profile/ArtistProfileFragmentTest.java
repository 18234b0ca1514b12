/*
 * Tests the personal section of the artist profile. It covers editing and saving fields, picking a
 * birthday from the date dialog, uploading an avatar from the gallery, and the field checks run on
 * save and when a field loses focus. The edit and save buttons sit in the toolbar, which
 * openToolbar makes visible by collapsing the app bar. A fresh login through openProfileTab then
 * reads back what the server kept.
 */
package ru.fenvotro.views.main_page.profile.artist_profile.profile;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import ru.fenvotro.R;
import ru.fenvotro.views.main_page.MainPageActivity;
import ru.fenvotro.views.main_page.profile.artist_profile.ArtistProfileTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ArtistProfileFragmentTest extends ArtistProfileTestBase {

    /** J32: the artist edits personal fields, picks a birthday, saves; a new login shows them. */
    @Test
    public void artistEditsAndSavesPersonalFields() throws Exception {
        // The account is registered as a musician, with the full set of fields that registerArtist
        // supplies.
        registerArtist("musician");
        MainPageActivity page = openProfileTab();
        View profile = openToolbar(page);
        profile.findViewById(R.id.edit).performClick();
        ((EditText) profile.findViewById(R.id.creativity)).setText("Сидоров");
        ((EditText) profile.findViewById(R.id.nickname)).setText("Сид");
        ((RadioGroup) profile.findViewById(R.id.radioGroup)).check(R.id.public_name_full_name);
        // Focusing the birthday field opens the date dialog, which is then taken as the latest
        // dialog shown.
        profile.findViewById(R.id.birthday).requestFocus();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is counted from zero, so 2 means March and the field has to read "05.03.1985".
        picker.updateDate(1985, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The main looper is run until idle so the date the dialog posted reaches the field before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("05.03.1985", ((EditText) profile.findViewById(R.id.birthday)).getText().toString());
        profile.findViewById(R.id.save).performClick();
        assertEquals("Данные профиля сохранены", dialogMessage(page, "success_operation"));

        View again = find(openProfileTab(), ArtistProfileFragment.class).getView();
        List<String> shown = texts(again);
        assertTrue(shown.contains("Сидоров"));
        assertTrue(shown.contains("Сид"));
        assertTrue(shown.contains("05.03.1985"));
        // The chosen public-name option is kept by the server as well.
        assertEquals(R.id.public_name_full_name, ((RadioGroup) again.findViewById(R.id.radioGroup)).getCheckedRadioButtonId());
    }

    /** J33: a new avatar from the gallery (storage allowed on asking) is uploaded and shown, then on a new login. */
    @Test
    public void artistUploadsAvatarFromGallery() throws Exception {
        registerArtist("musician");
        MainPageActivity page = openProfileTab();
        View profile = find(page, ArtistProfileFragment.class).getView();
        profile.findViewById(R.id.fab).performClick();
        clickInDialog(page, "create_avatar_dialog", R.id.gallery);
        // Storage is asked for and granted before the gallery answers.
        answerPermissions(page, true);
        // The image is 7 wide and 5 tall; only the width of 7 is checked.
        answerGallery(page, 7, 5);
        assertEquals("Аватар загружен", dialogMessage(page, "success_operation"));
        assertEquals(7, ((BitmapDrawable) ((ImageView) profile.findViewById(R.id.user_avatar)).getDrawable()).getBitmap().getWidth());

        ImageView shown = find(openProfileTab(), ArtistProfileFragment.class).getView().findViewById(R.id.user_avatar);
        // On the new login the avatar arrives later, so the test waits for it before reading the
        // width.
        waitWhileTimePasses(() -> shown.getDrawable() != null);
        assertEquals(7, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
    }

    /**
     * Field checks: surname, name, nickname, birthday, country and city must be filled and the
     * email well formed, on save and when a field is left; patronymic, VK and WhatsApp may stay
     * empty.
     */
    @Test
    public void personalFieldChecks() throws Exception {
        registerArtist("musician");
        MainPageActivity page = openProfileTab();
        View profile = openToolbar(page);
        // Each row holds the field id, the id of its error layout, the input and the expected
        // error; the two malformed emails are "ivan@mail" and "ivan.mail.ru".
        Object[][] cases = {
                {R.id.creativity, R.id.creativity_spinner, "", "Укажите фамилию"},
                {R.id.name, R.id.name_layout, "", "Укажите имя"},
                {R.id.nickname, R.id.nickname_layout, "", "Укажите псевдоним"},
                {R.id.birthday, R.id.birthday_layout, "", "Укажите дату рождения"},
                {R.id.country, R.id.country_layout, "", "Укажите страну"},
                {R.id.city, R.id.city_layout, "", "Укажите город"},
                {R.id.email_address, R.id.email_address_layout, "ivan@mail", "Некорректный адрес электронной почты"},
                {R.id.email_address, R.id.email_address_layout, "ivan.mail.ru", "Некорректный адрес электронной почты"},
        };
        for (Object[] check : cases) {
            EditText field = profile.findViewById((Integer) check[0]);
            // The original value is kept so it can be put back after the case.
            String kept = field.getText().toString();
            profile.findViewById(R.id.edit).performClick();
            field.setText((String) check[2]);
            profile.findViewById(R.id.save).performClick();
            TextInputLayout layout = profile.findViewById((Integer) check[1]);
            assertEquals(check[3], String.valueOf(layout.getError()));
            // A progress bar that stays GONE shows the save was refused before any request
            // started.
            assertEquals(View.GONE, profile.findViewById(R.id.progressBar).getVisibility());
            // The error is cleared and the text restored, so that each case has only one bad
            // field.
            layout.setErrorEnabled(false);
            field.setText(kept);
        }

        profile.findViewById(R.id.edit).performClick();
        EditText name = profile.findViewById(R.id.name);
        TextInputLayout nameLayout = profile.findViewById(R.id.name_layout);
        name.requestFocus();
        // The name is emptied while it has focus, and moving focus to the nickname then has to
        // show the name error.
        name.setText("");
        profile.findViewById(R.id.nickname).requestFocus();
        assertEquals("Укажите имя", String.valueOf(nameLayout.getError()));
        // Focusing the name again turns its error off.
        name.requestFocus();
        assertFalse(nameLayout.isErrorEnabled());
        name.setText("Иван");

        ((EditText) profile.findViewById(R.id.patronymic)).setText("");
        ((EditText) profile.findViewById(R.id.vk_link)).setText("");
        ((EditText) profile.findViewById(R.id.wapp)).setText("");
        // With patronymic, VK and WhatsApp left empty, the save still succeeds.
        profile.findViewById(R.id.save).performClick();
        assertEquals("Данные профиля сохранены", dialogMessage(page, "success_operation"));
    }

    /** The user scrolls the profile up: the app bar collapses and the toolbar (edit, save) shows. */
    private static View openToolbar(MainPageActivity page) {
        View profile = find(page, ArtistProfileFragment.class).getView();
        ((AppBarLayout) profile.findViewById(R.id.app_bar)).setExpanded(false, false);
        // The main looper is run until idle so the collapse, made with animation turned off, has
        // taken effect before the toolbar is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, profile.findViewById(R.id.toolbar).getVisibility());
        return profile;
    }
}
