/*
 * Tests the Facebook path of the login screen under Robolectric. In the first test the server
 * already holds the account, and the user reaches the main page. In the second the account is
 * unknown, and the user reaches the phone check with the account's fields as fragment arguments.
 * Both tests go through signInWithFacebook, which taps the Facebook button, catches the
 * FacebookActivity start and answers it with an OK result whose extras describe the account.
 */
package ru.fenvotro.views.authorization;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.FacebookActivity;

import org.junit.Test;

import ru.fenvotro.AppTest;
import ru.fenvotro.R;
import ru.fenvotro.views.authorization.check_phone.CheckPhoneFragment;
import ru.fenvotro.views.start_app.StartActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class FacebookLoginTest extends AppTest {

    /** J9: a Facebook account registered on the server signs in straight to the main page. */
    @Test
    public void registeredAccountOpensMainPage() throws Exception {
        // The social_id and token given here are the same values the sign-in result carries below,
        // and the test expects that pairing to send the user to the main page.
        registerOnServer("LISTENER", "+79161230020", "secret1", "country", "Россия", "city", "Москва",
                "email", "anna@fb.com", "provider", "fb", "token", "fb-token-fb-10", "social_id", "fb-10");
        StartActivity start = signInWithFacebook(new Intent().putExtra(FacebookActivity.EXTRA_ID, "fb-10")
                .putExtra(FacebookActivity.EXTRA_TOKEN, "fb-token-fb-10"));
        // The test passes only if the main page it gets back is still running rather than
        // finishing.
        assertFalse(openMainPage(start).isFinishing());
    }

    /** J9: an unknown Facebook account: Graph "me" gives the fields the phone check carries on to registration. */
    @Test
    public void unknownAccountOpensPhoneCheckWithGraphData() {
        // No account with this id is registered in this test, so the result takes the
        // unknown-account path; city and country use plain keys rather than FacebookActivity
        // constants.
        StartActivity start = signInWithFacebook(new Intent().putExtra(FacebookActivity.EXTRA_ID, "fb-20")
                .putExtra(FacebookActivity.EXTRA_TOKEN, "fb-token-fb-20")
                .putExtra(FacebookActivity.EXTRA_FIRST_NAME, "Анна")
                .putExtra(FacebookActivity.EXTRA_LAST_NAME, "Кузнецова")
                .putExtra(FacebookActivity.EXTRA_EMAIL, "anna@fb.com")
                .putExtra(FacebookActivity.EXTRA_BIRTHDAY, "07/21/1992")
                .putExtra("city", "Казань")
                .putExtra("country", "Россия"));
        Bundle args = waitForScreen(start, CheckPhoneFragment.class).getArguments();
        assertEquals("Анна", args.getString("name"));
        assertEquals("Кузнецова", args.getString("surname"));
        assertEquals("anna@fb.com", args.getString("email"));
        assertEquals("07/21/1992", args.getString("birthday"));
        assertEquals("Казань", args.getString("city"));
        assertEquals("Россия", args.getString("country"));
        // Provider is not among the result's extras, so it is set by the code under test for the
        // Facebook path.
        assertEquals("fb", args.getString("provider"));
        assertEquals("fb-20", args.getString(CheckPhoneFragment.SOCIAL_ID_EXTRA));
        // The token from the result reaches the phone check unchanged, next to the social id.
        assertEquals("fb-token-fb-20", args.getString(CheckPhoneFragment.ACCESS_TOKEN_EXTRA));
    }

    /** Starts the app, taps Facebook on the login screen and answers Facebook's login page with the account. */
    private StartActivity signInWithFacebook(Intent account) {
        StartActivity start = openLogin();
        start.findViewById(R.id.facebook_login_original).performClick();
        Intent login = waitForStarted(start, FacebookActivity.class);
        // receiveResult returns the caught request as if Facebook had finished with RESULT_OK, so
        // the start activity's result handler gets the account extras without any real Facebook
        // call.
        shadowOf(start).receiveResult(login, Activity.RESULT_OK, account);
        return start;
    }
}
