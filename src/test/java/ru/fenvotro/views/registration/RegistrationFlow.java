package ru.fenvotro.views.registration;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import ru.fenvotro.AppTest;
import ru.fenvotro.R;
import ru.fenvotro.views.registration.artist_registration.step1.RegistrationArtistFragmentStep_1;
import ru.fenvotro.views.registration.step2.RegistrationFragmentStep_2;
import ru.fenvotro.views.start_app.StartActivity;

import static org.robolectric.Shadows.shadowOf;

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

    /** The last code "sent" by SMS to the number (E.164), as the phone sign-in logs it. */
    protected static String smsCode(String phone) {
        String code = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PhoneAuthProvider")) {
            if (item.msg.startsWith("SMS to " + phone + ": code ")) {
                code = item.msg.substring(item.msg.lastIndexOf(' ') + 1);
            }
        }
        return code;
    }

    /** Types the number, asks for the SMS and waits for the code field. */
    protected static void sendSms(StartActivity activity, String number) {
        typePhone(activity.findViewById(R.id.phoneNumber), number);
        activity.findViewById(R.id.sendSMSCode).performClick();
        waitFor(() -> activity.findViewById(R.id.smsCode).isShown());
    }

    /** Types the code and checks it. */
    protected static void enterCode(StartActivity activity, String code) {
        ((EditText) activity.findViewById(R.id.smsCode)).setText(code);
        activity.findViewById(R.id.checkSMSCode).performClick();
    }

    /** Fills step one (PHONE confirmed, PASSWORD twice) and goes on to the role choice. */
    protected StartActivity openRoleChoice() {
        StartActivity activity = openRegistration();
        sendSms(activity, PHONE);
        enterCode(activity, smsCode(E164));
        waitFor(() -> activity.findViewById(R.id.successTick).isShown());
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

    /** The error a TextInputLayout shows, or null. */
    protected static String error(FragmentActivity activity, int layoutId) {
        TextInputLayout layout = activity.findViewById(layoutId);
        return layout.isErrorEnabled() && layout.getError() != null ? layout.getError().toString() : null;
    }

    /** The device loses (false) or gets back (true) its network. */
    protected static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED) : null);
    }
}
