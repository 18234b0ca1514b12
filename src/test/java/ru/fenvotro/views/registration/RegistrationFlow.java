package ru.fenvotro.views.registration;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import org.robolectric.shadows.ShadowDialog;

import ru.fenvotro.AppTest;
import ru.fenvotro.R;
import ru.fenvotro.views.registration.artist_registration.step1.RegistrationArtistFragmentStep_1;
import ru.fenvotro.views.registration.step2.RegistrationFragmentStep_2;
import ru.fenvotro.views.start_app.StartActivity;

/**
 * Base of the registration tests: the way from the start screen's "registration" link through
 * step one (phone confirmed by the SMS code, password) to the role choice and the forms after it.
 */
public abstract class RegistrationFlow extends AppTest {

    protected static final String PHONE = "9161234567";
    protected static final String E164 = "+79161234567";
    protected static final String PASSWORD = "secret1";

    /** Starts the app and opens registration step one from the start screen's link. */
    protected StartActivity openRegistration() {
        StartActivity activity = startApp();
        activity.findViewById(R.id.registration).performClick();
        waitFor(() -> activity.findViewById(R.id.sendSMSCode) != null);
        return activity;
    }

    /** Fills step one (PHONE confirmed, PASSWORD twice) and goes on to the role choice. */
    protected StartActivity openRoleChoice() {
        StartActivity activity = openRegistration();
        verifyPhone(activity, PHONE);
        ((EditText) activity.findViewById(R.id.password)).setText(PASSWORD);
        ((EditText) activity.findViewById(R.id.confirm_password)).setText(PASSWORD);
        activity.findViewById(R.id.confirm_button).performClick();
        waitForScreen(activity, RegistrationFragmentStep_2.class);
        return activity;
    }

    /** Through step one and the role choice to the artist form. */
    protected StartActivity openArtistForm() {
        StartActivity activity = openRoleChoice();
        activity.findViewById(R.id.artist_button).performClick();
        waitForScreen(activity, RegistrationArtistFragmentStep_1.class);
        return activity;
    }

    /** Fills artist step one: a musician born 5 March 1990 (chosen in the date picker). */
    protected static void fillArtistStepOne(StartActivity activity) {
        ((EditText) activity.findViewById(R.id.name)).setText("Иван");
        ((EditText) activity.findViewById(R.id.surname)).setText("Петров");
        ((EditText) activity.findViewById(R.id.nickname)).setText("Ваня");
        ((EditText) activity.findViewById(R.id.country)).setText("Россия");
        ((EditText) activity.findViewById(R.id.city)).setText("Москва");
        activity.findViewById(R.id.birthday).requestFocus();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1990, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ((EditText) activity.findViewById(R.id.birthday)).length() > 0);
        ((EditText) activity.findViewById(R.id.chooseMusicianInstrument)).setText("Гитара");
        ((EditText) activity.findViewById(R.id.chooseGenre)).setText("Рок");
    }
}
