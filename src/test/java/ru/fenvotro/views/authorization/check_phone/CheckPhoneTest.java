/*
 * Drives the phone-check screen that opens after signing in with an unknown Google account, using
 * Robolectric against the test server. Each test reaches the screen the same way
 * (signInWithGoogle, then waitForScreen), then sends a code, enters it and confirms. The countdown
 * is run by moving the main looper's virtual clock with idleFor instead of waiting in real time.
 * The code to enter is read from the server with smsCode, keyed by the full "+7" number, while the
 * screen takes the ten digits without it.
 */
package ru.fenvotro.views.authorization.check_phone;

import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.widget.TextView;

import org.junit.Test;

import java.time.Duration;

import ru.fenvotro.AppTest;
import ru.fenvotro.R;
import ru.fenvotro.views.start_app.StartActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CheckPhoneTest extends AppTest {

    /**
     * J11: the code is sent, resent once the 60 s countdown is over and confirmed; the server
     * knows the number, so the new social account signs in to the main page.
     */
    @Test
    public void resentCodeConfirmsKnownNumberAndOpensMainPage() throws Exception {
        // The number is registered first so the server already knows it; that is what sends the
        // confirmed account to the main page instead of the password screen.
        registerOnServer("LISTENER", "+79161230030", "secret1", "country", "Россия", "city", "Москва", "email", "oleg@mail.ru");
        StartActivity start = signInWithGoogle("g-30", "Олег", "Орлов", "oleg@gmail.com");
        waitForScreen(start, CheckPhoneFragment.class);
        sendSms(start, "9161230030");
        TextView timer = start.findViewById(R.id.timer_chronometer);
        waitFor(timer::isShown);

        // idleFor moves the main looper's clock 30 s ahead and runs what falls due, so the 60 s
        // countdown shows 60 − 30 = "30".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("30", timer.getText().toString());
        assertFalse(start.findViewById(R.id.resend_sms_button).isShown());
        // Another 31 s makes 61 s in all, one past the countdown, so the timer must be hidden by
        // now; the extra second keeps the check clear of the tick at exactly 60.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertFalse(timer.isShown());

        // The resend restarts the countdown, so the timer shows again before a code is entered.
        start.findViewById(R.id.resend_sms_button).performClick();
        waitFor(timer::isShown);
        enterCode(start, smsCode("+79161230030"));
        // Confirm is pressed only after the success tick, since confirming an unverified number is
        // refused, as the next test shows.
        waitFor(() -> start.findViewById(R.id.successTick).isShown());

        start.findViewById(R.id.confirm_button).performClick();
        assertFalse(openMainPage(start).isFinishing());
    }

    /** J11 checks: no confirming an unverified number, no code to an invalid one, a wrong code is refused. */
    @Test
    public void unverifiedNumberInvalidNumberAndWrongCodeAreRefused() {
        StartActivity start = signInWithGoogle("g-31", "Олег", "Орлов", "oleg@gmail.com");
        waitForScreen(start, CheckPhoneFragment.class);
        TextInputLayout phoneLayout = start.findViewById(R.id.phoneNumberLayout);

        // Pressed before any code was sent, confirm must set the error on the phone layout rather
        // than move on.
        start.findViewById(R.id.confirm_button).performClick();
        assertEquals("Подтвердите номер телефона", String.valueOf(phoneLayout.getError()));

        // Five digits are not a valid number, so no code is sent and the code field stays hidden.
        typePhone(start.findViewById(R.id.phoneNumber), "12345");
        start.findViewById(R.id.sendSMSCode).performClick();
        assertEquals("Некорректный номер телефона", String.valueOf(phoneLayout.getError()));
        assertFalse(start.findViewById(R.id.smsCode).isShown());

        sendSms(start, "9161230031");
        String code = smsCode("+79161230031");
        // Only the first digit changes, and always to a different one: "4821" becomes "0821",
        // "0821" becomes "1821". The entered code has the right length but is always wrong.
        enterCode(start, (code.charAt(0) == '0' ? "1" : "0") + code.substring(1));
        waitFor(() -> start.getSupportFragmentManager().findFragmentByTag("failed_sms_verification") != null);
        assertFalse(start.findViewById(R.id.successTick).isShown());
        assertTrue(start.findViewById(R.id.smsCode).isShown());
    }
}
