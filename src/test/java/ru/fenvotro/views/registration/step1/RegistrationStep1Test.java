package ru.fenvotro.views.registration.step1;

import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import ru.fenvotro.R;
import ru.fenvotro.views.registration.RegistrationFlow;
import ru.fenvotro.views.registration.step2.RegistrationFragmentStep_2;
import ru.fenvotro.views.start_app.StartActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class RegistrationStep1Test extends RegistrationFlow {

    /** J14: phone confirmed by the SMS code, password twice -> the role choice. */
    @Test
    public void verifiedPhoneAndPasswordOpenRoleChoice() {
        StartActivity activity = openRegistration();
        verifyPhone(activity, PHONE);
        ((EditText) activity.findViewById(R.id.password)).setText("secret1");
        ((EditText) activity.findViewById(R.id.confirm_password)).setText("secret1");
        activity.findViewById(R.id.confirm_button).performClick();

        waitForScreen(activity, RegistrationFragmentStep_2.class);
        assertTrue(activity.findViewById(R.id.listener_button).isShown());
        assertTrue(activity.findViewById(R.id.artist_button).isShown());
    }

    /** Phone, code and password rules of step one, and the resend after the countdown. */
    @Test
    public void phoneCodeAndPasswordRules() {
        StartActivity activity = openRegistration();
        View confirm = activity.findViewById(R.id.confirm_button);

        // An invalid number sends no SMS.
        typePhone(activity.findViewById(R.id.phoneNumber), "12345");
        activity.findViewById(R.id.sendSMSCode).performClick();
        assertEquals("Некорректный номер телефона", error(activity, R.id.phoneNumberLayout));
        assertTrue(activity.findViewById(R.id.sendSMSCode).isShown());

        // No going on before the phone is confirmed.
        confirm.performClick();
        assertEquals("Подтвердите номер телефона", error(activity, R.id.phoneNumberLayout));

        // Without a network no SMS goes out.
        setOnline(false);
        typePhone(activity.findViewById(R.id.phoneNumber), PHONE);
        activity.findViewById(R.id.sendSMSCode).performClick();
        assertEquals("Нет подключения к интернету. Проверьте соединение и повторите попытку",
                dialogMessage(activity, "error_operation"));
        assertNull(smsCode(E164));
        setOnline(true);

        // A wrong code is refused with a dialog.
        sendSms(activity, PHONE);
        String code = smsCode(E164);
        assertNotNull(code);
        assertFalse(activity.findViewById(R.id.resend_sms_button).isShown());
        enterCode(activity, code.equals("000000") ? "111111" : "000000");
        waitForDialog(activity, "failed_sms_verification");
        assertFalse(activity.findViewById(R.id.successTick).isShown());

        // After the 60 s countdown a new code can be asked for; the new one is accepted.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertTrue(activity.findViewById(R.id.resend_sms_button).isShown());
        activity.findViewById(R.id.resend_sms_button).performClick();
        waitFor(() -> !code.equals(smsCode(E164)));
        enterCode(activity, smsCode(E164));
        waitFor(() -> activity.findViewById(R.id.successTick).isShown());

        // Passwords: under 6 characters, then a confirmation that differs.
        EditText password = activity.findViewById(R.id.password);
        EditText confirmPassword = activity.findViewById(R.id.confirm_password);
        password.setText("abcde");
        confirmPassword.setText("abcde");
        confirm.performClick();
        assertEquals("Пароль должен быть не короче 6 символов", error(activity, R.id.password_layout));
        password.setText("abcdef");
        confirmPassword.setText("abcdeg");
        confirm.performClick();
        assertEquals("Пароли не совпадают", error(activity, R.id.confirm_password_layout));

        // The same checks run when a field loses focus; coming back hides the error.
        password.setText("abc");
        password.requestFocus();
        assertNull(error(activity, R.id.password_layout));
        confirmPassword.requestFocus();
        assertEquals("Пароль должен быть не короче 6 символов", error(activity, R.id.password_layout));
        confirmPassword.setText("abd");
        password.requestFocus();
        assertEquals("Пароли не совпадают", error(activity, R.id.confirm_password_layout));
    }
}
