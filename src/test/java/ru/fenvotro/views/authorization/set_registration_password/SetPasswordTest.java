/*
 * Runs the password step of social registration: an unknown Google account signs in, verifies a
 * number the server does not know, and confirms it, which opens the password screen. The
 * openSetPassword helper builds that path, and setPasswords fills both fields and presses confirm.
 * The tests check that a valid pair goes on to registration step 2 carrying what the earlier
 * screens collected, and that a bad pair leaves the screen in place with a field error.
 */
package ru.fenvotro.views.authorization.set_registration_password;

import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import org.junit.Test;

import ru.fenvotro.AppTest;
import ru.fenvotro.R;
import ru.fenvotro.views.authorization.check_phone.CheckPhoneFragment;
import ru.fenvotro.views.registration.step2.RegistrationFragmentStep_2;
import ru.fenvotro.views.start_app.StartActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SetPasswordTest extends AppTest {

    /** J12: a new social account sets an equal password of 6+ characters and goes on to step 2. */
    @Test
    public void equalPasswordsOpenRegistrationStep2() {
        StartActivity start = openSetPassword("g-40", "9161230040");
        setPasswords(start, "secret1", "secret1");
        // The step 2 arguments mix all earlier stages: the password from this screen, the number
        // from the phone check, and the provider, social id and name from the Google sign-in.
        Bundle args = waitForScreen(start, RegistrationFragmentStep_2.class).getArguments();
        assertEquals("secret1", args.getString("confirm_password"));
        // The number was typed as ten digits, "9161230040", and reaches step 2 with the "+7"
        // prefix added.
        assertEquals("+79161230040", args.getString("phone_number"));
        assertEquals("google", args.getString("provider"));
        assertEquals("g-40", args.getString(CheckPhoneFragment.SOCIAL_ID_EXTRA));
        assertEquals("Вера", args.getString("name"));
    }

    /** J12 checks: a password under 6 characters, then a confirmation that differs, keep the screen. */
    @Test
    public void shortOrUnequalPasswordIsRefused() {
        StartActivity start = openSetPassword("g-41", "9161230041");
        // "12345" has five characters, one under six, so it is refused even though both fields
        // match.
        setPasswords(start, "12345", "12345");
        assertEquals("Пароль должен быть не короче 6 символов",
                String.valueOf(((TextInputLayout) start.findViewById(R.id.password_layout)).getError()));
        // "secret1" passes the length rule; it differs from "secret2" in its last character only,
        // so this time the error lands on the confirmation layout.
        setPasswords(start, "secret1", "secret2");
        assertEquals("Пароли не совпадают",
                String.valueOf(((TextInputLayout) start.findViewById(R.id.confirm_password_layout)).getError()));
        // Running every pending main-looper task first means any queued screen change would
        // already have happened, so the check below shows that no screen change took place.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current(start) instanceof SetPasswordFragment);
    }

    /** Signs in with an unknown Google account, verifies a new number: the password screen opens. */
    private StartActivity openSetPassword(String googleId, String number) {
        StartActivity start = signInWithGoogle(googleId, "Вера", "Белова", "vera@gmail.com");
        waitForScreen(start, CheckPhoneFragment.class);
        // This number was never registered, so confirming it leads to the password screen and not
        // to the main page.
        verifyPhone(start, number);
        start.findViewById(R.id.confirm_button).performClick();
        waitForScreen(start, SetPasswordFragment.class);
        return start;
    }

    /**
     * setText replaces what the fields held, so the helper can be called again on the same screen
     * for a second attempt.
     */
    private static void setPasswords(StartActivity start, String password, String confirmation) {
        ((EditText) start.findViewById(R.id.password)).setText(password);
        ((EditText) start.findViewById(R.id.confirm_password)).setText(confirmation);
        start.findViewById(R.id.confirm_button).performClick();
    }
}
