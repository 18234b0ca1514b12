/*
 * Starts at the role-choice screen and clicks through to the listener form, then back to the
 * choice and on to the artist form, waiting after each step until the expected fragment is shown
 * so the next click finds its button.
 */
package ru.fenvotro.views.registration.step2;

import org.junit.Test;

import ru.fenvotro.R;
import ru.fenvotro.views.registration.RegistrationFlow;
import ru.fenvotro.views.registration.artist_registration.step1.RegistrationArtistFragmentStep_1;
import ru.fenvotro.views.registration.listener_registration.RegistrationListenerFragmentStep_1;
import ru.fenvotro.views.start_app.StartActivity;

public class RoleChoiceTest extends RegistrationFlow {

    /** J15: the role choice opens the listener form, and after Back the artist form. */
    @Test
    public void roleChoiceOpensListenerOrArtistForm() {
        StartActivity activity = openRoleChoice();
        activity.findViewById(R.id.listener_button).performClick();
        waitForScreen(activity, RegistrationListenerFragmentStep_1.class);

        // Back has to return to the role choice first, because artist_button exists only on that
        // screen.
        activity.onBackPressed();
        waitForScreen(activity, RegistrationFragmentStep_2.class);
        activity.findViewById(R.id.artist_button).performClick();
        waitForScreen(activity, RegistrationArtistFragmentStep_1.class);
    }
}
