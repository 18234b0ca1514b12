/*
 * Tests what the login button does when a session id is already stored. After a real login,
 * starting the app again and tapping login goes straight to an artist's main page. An id the
 * server does not know leaves the user on the login form with no dialog and no new activity. The
 * second test watches fragment resumes to prove the session check was made, even though it ends in
 * nothing visible.
 */
package ru.fenvotro.views.authorization;

import android.content.Context;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import ru.fenvotro.AppTest;
import ru.fenvotro.R;
import ru.fenvotro.views.main_page.MainPageActivity;
import ru.fenvotro.views.start_app.StartActivity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SessionResumeTest extends AppTest {

    /** J7: after a login, opening the login screen again resumes the saved session: the artist's main page. */
    @Test
    public void savedSessionOpensMainPage() throws Exception {
        // The account is an artist, so the resumed main page can be told apart by its work area
        // item.
        registerOnServer("ARTIST", "+79161234567", "secret1", "name", "Иван", "surname", "Петров");
        logIn("9161234567", "secret1");

        // On this second start no credentials are typed; only the stored session can lead to the
        // main page.
        StartActivity start = startApp();
        start.findViewById(R.id.login).performClick();
        MainPageActivity mainPage = openMainPage(start);
        BottomNavigationView navigation = mainPage.findViewById(R.id.bottom_navigation);
        assertNotNull(navigation.getMenu().findItem(R.id.work_area_item));
    }

    /** A saved session the server does not know leaves the login form in place, without a dialog. */
    @Test
    public void unknownSessionKeepsLoginForm() {
        // The id is written straight into the preferences file and key the start reads, so no
        // login is needed; commit writes it synchronously before the activity is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("session_id_pref", Context.MODE_PRIVATE)
                .edit().putString("sessionId", "ended-session").commit();
        StartActivity start = startApp();
        // `enter` is asked as the login screen resumes; its progress goes away with the answer.
        boolean[] asked = new boolean[1];
        // The callback is registered before the tap so it sees the form's resume, when the
        // progress bar still shows that the check is running.
        start.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentResumed(FragmentManager manager, Fragment fragment) {
                // The |= keeps the flag true once any resume saw the progress bar, even if later
                // resumes do not.
                asked[0] |= fragment instanceof AuthorizationFragment
                        && fragment.getView().findViewById(R.id.progressBar).getVisibility() == View.VISIBLE;
            }
        }, false);
        start.findViewById(R.id.login).performClick();
        View form = waitForScreen(start, AuthorizationFragment.class).getView();
        assertTrue(asked[0]);
        // The progress bar turning GONE marks the server's answer; the checks after it hold for
        // the state that answer left.
        waitFor(() -> form.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertNull(shadowOf(start).getNextStartedActivity());
        assertNull(start.getSupportFragmentManager().findFragmentByTag("error_operation"));
        assertTrue(form.findViewById(R.id.log_in_button).isShown());
    }
}
