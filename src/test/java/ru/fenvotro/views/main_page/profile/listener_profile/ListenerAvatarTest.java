/*
 * Robolectric tests of setting the listener's avatar. The profile's floating button opens a
 * source-choice dialog, and the test answers the started gallery or camera activity with an image
 * of known width. The preview's bitmap width then shows which image is displayed. Saving goes
 * through the snackbar's action and ends in a success or error dialog. chooseSource,
 * saveFromSnackbar and avatarWidth serve both tests, while AppTest answers the permissions, the
 * downloads and the camera.
 */
package ru.fenvotro.views.main_page.profile.listener_profile;

import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import ru.fenvotro.AppTest;
import ru.fenvotro.R;
import ru.fenvotro.views.main_page.MainPageActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ListenerAvatarTest extends AppTest {

    /**
     * J41: an image from the downloads is previewed, saved from the snackbar, and is the avatar at
     * the next login (its load outlives a garbage collection).
     */
    @Test
    public void galleryImageBecomesTheAvatar() throws Exception {
        // The storage permission is granted up front, so picking from the downloads raises no
        // permission prompt.
        allow("android.permission.WRITE_EXTERNAL_STORAGE");
        MainPageActivity page = logInListener();
        View profile = waitForScreen(page, ListenerProfileFragment.class).getView();

        chooseSource(page, profile, R.id.gallery);
        // The answered image is 7 pixels wide and 5 high; the width of 7 is what avatarWidth must
        // read back.
        answerDownloads(page, 7, 5);
        assertEquals(7, avatarWidth(profile));

        saveFromSnackbar(profile);
        assertTrue(waitForDialog(page, "success_operation").contains("Аватар загружен"));

        // Logging in elsewhere starts without a saved session, so the avatar shown here has to
        // come from the server.
        View again = waitForScreen(logInElsewhere("9161234567", "secret1"), ListenerProfileFragment.class).getView();
        collectGarbage();
        // Polls while the test clock advances until the avatar view has a drawable, since the
        // image loads asynchronously after login.
        waitWhileTimePasses(() -> ((ImageView) again.findViewById(R.id.user_avatar)).getDrawable() != null);
        assertEquals(7, avatarWidth(again));
    }

    /** Camera: nothing starts while the user refuses the permissions; allowed, the shot is previewed; a failed upload shows the fail dialog. */
    @Test
    public void cameraPermissionPreviewAndUploadFailure() throws Exception {
        registerOnServer("LISTENER", "+79161234567", "secret1");
        MainPageActivity page = logIn("9161234567", "secret1");
        View profile = waitForScreen(page, ListenerProfileFragment.class).getView();

        chooseSource(page, profile, R.id.camera);
        // The permissions are refused. The loop then drains every activity started for a result
        // and asserts that none of them is an image capture.
        answerPermissions(page, false);
        for (ShadowActivity.IntentForResult started; (started = shadowOf(page).getNextStartedActivityForResult()) != null; ) {
            assertNotEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
        }

        chooseSource(page, profile, R.id.camera);
        answerPermissions(page, true);
        // The camera writes its shot to the file the app's FileProvider uri names (external-files-path).
        Uri shot = answerCamera(page, 9, 4);
        // Only the authority and the first path segment, the provider's root name, are compared;
        // the rest of the path is not fixed by the test.
        assertEquals("ru.fenvotro.android.fileprovider", shot.getAuthority());
        assertEquals("app_external_files", shot.getPathSegments().get(0));
        assertEquals(9, avatarWidth(profile));

        // With the test server stopped the upload cannot succeed, so the error dialog is expected
        // instead of the success one.
        mServer.stop();
        saveFromSnackbar(profile);
        waitForDialog(page, "error_operation");
    }

    /**
     * Opens the source dialog from the fab, clicks the given source in it, and waits until the
     * dialog fragment is gone so the next step finds no dialog in the way.
     */
    private static void chooseSource(MainPageActivity page, View profile, int source) {
        profile.findViewById(R.id.fab).performClick();
        clickInDialog(page, "create_avatar_dialog", source);
        waitFor(() -> page.getSupportFragmentManager().findFragmentByTag("create_avatar_dialog") == null);
    }

    private static void saveFromSnackbar(View profile) {
        // The snackbar's action view exists only once the snackbar is shown, which happens after
        // the preview, hence the wait before the click.
        waitFor(() -> profile.findViewById(android.support.design.R.id.snackbar_action) != null);
        profile.findViewById(android.support.design.R.id.snackbar_action).performClick();
    }

    /**
     * Fails with a cast or null-pointer exception when the avatar has no bitmap drawable yet, so
     * callers wait or preview first.
     */
    private static int avatarWidth(View profile) {
        return ((BitmapDrawable) ((ImageView) profile.findViewById(R.id.user_avatar)).getDrawable()).getBitmap().getWidth();
    }
}
