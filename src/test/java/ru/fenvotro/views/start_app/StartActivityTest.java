package ru.fenvotro.views.start_app;

import org.junit.Test;

import ru.fenvotro.AppTest;
import ru.fenvotro.R;
import ru.fenvotro.views.authorization.AuthorizationFragment;
import ru.fenvotro.views.start_app.start_map_fragment.StartMapFragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class StartActivityTest extends AppTest {

    /** J1: the start screen is the map with its toolbar and links; "login" opens the login form. */
    @Test
    public void startShowsMapAndLoginLinkOpensAuthorization() {
        StartActivity activity = startApp();
        assertTrue(current(activity) instanceof StartMapFragment);
        assertNotNull(activity.findViewById(R.id.toolbar));
        assertNotNull(activity.findViewById(R.id.map));
        assertTrue(activity.findViewById(R.id.registration).isShown());

        activity.findViewById(R.id.login).performClick();
        waitForScreen(activity, AuthorizationFragment.class);
    }

    /** J5: Back on the start map finishes the task. */
    @Test
    public void backOnStartMapFinishes() {
        StartActivity activity = startApp();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
