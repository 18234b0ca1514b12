package ru.fenvotro.views.authorization;

import android.os.Bundle;

import org.junit.Test;

import ru.fenvotro.AppTest;
import ru.fenvotro.views.authorization.check_phone.CheckPhoneFragment;
import ru.fenvotro.views.start_app.StartActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class GoogleLoginTest extends AppTest {

    /** J10: a Google account registered on the server signs in straight to the main page. */
    @Test
    public void registeredAccountOpensMainPage() throws Exception {
        registerOnServer("LISTENER", "+79161230010", "secret1", "country", "Россия", "city", "Москва",
                "email", "olga@gmail.com", "provider", "google", "token", "google-token-g-10", "social_id", "g-10");
        StartActivity start = signInWithGoogle("g-10", "Ольга", "Иванова", "olga@gmail.com");
        assertFalse(openMainPage(start).isFinishing());
    }

    /**
     * J10: an unknown Google account goes to the phone check with the account's name and email;
     * back on the login screen, another unknown account gets a phone check of its own.
     */
    @Test
    public void unknownAccountOpensPhoneCheck() {
        StartActivity start = signInWithGoogle("g-19", "Анна", "Котова", "anna@gmail.com");
        waitForScreen(start, CheckPhoneFragment.class);
        start.onBackPressed();
        waitForScreen(start, AuthorizationFragment.class);
        answerGoogleSignIn(start, "g-20", "Пётр", "Сидоров", "petr@gmail.com");
        Bundle args = waitForScreen(start, CheckPhoneFragment.class).getArguments();
        assertEquals("Пётр", args.getString("name"));
        assertEquals("Сидоров", args.getString("surname"));
        assertEquals("petr@gmail.com", args.getString("email"));
        assertEquals("google", args.getString("provider"));
        assertEquals("g-20", args.getString(CheckPhoneFragment.SOCIAL_ID_EXTRA));
        assertEquals("google-token-g-20", args.getString(CheckPhoneFragment.ACCESS_TOKEN_EXTRA));
    }
}
