package ru.fenvotro.views.main_page.profile.listener_profile;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import javax.imageio.ImageIO;

import ru.fenvotro.AppTest;
import ru.fenvotro.R;
import ru.fenvotro.views.main_page.MainPageActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ListenerAvatarTest extends AppTest {

    private static final String STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    /** The device's media store as the gallery's documents provider leaves it: image row 42 is the picked file. */
    public static class MediaStoreProvider extends ContentProvider {
        static String sPath;

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(uri) && "42".equals(args[0])) {
                cursor.addRow(new Object[]{sPath});
            }
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** J41: a gallery image is previewed, saved from the snackbar, and is the avatar at the next login. */
    @Test
    public void galleryImageBecomesTheAvatar() throws Exception {
        registerOnServer("LISTENER", "+79161234567", "secret1", "country", "Россия", "city", "Москва", "email", "a@b.ru");
        File image = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "gallery.jpg");
        image.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "jpg", image);
        MediaStoreProvider.sPath = image.getAbsolutePath();
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        MainPageActivity page = logIn("9161234567", "secret1");
        View profile = waitForScreen(page, ListenerProfileFragment.class).getView();

        chooseSource(page, profile, R.id.gallery);
        Intent chooser = startedForResult(page, Intent.ACTION_CHOOSER);
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(
                DocumentsContract.buildDocumentUri("com.android.providers.media.documents", "image:42")));
        assertEquals(7, avatarWidth(profile));

        saveFromSnackbar(profile);
        assertTrue(waitForDialog(page, "success_operation").contains("Аватар загружен"));

        View again = waitForScreen(logIn("9161234567", "secret1"), ListenerProfileFragment.class).getView();
        waitFor(() -> {
            // Picasso hands its result over after a delay on the clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return ((ImageView) again.findViewById(R.id.user_avatar)).getDrawable() != null;
        });
        assertEquals(7, avatarWidth(again));
    }

    /** Camera: nothing starts while the user refuses the permissions; allowed, the shot is previewed; a failed upload shows the fail dialog. */
    @Test
    public void cameraPermissionPreviewAndUploadFailure() throws Exception {
        registerOnServer("LISTENER", "+79161234567", "secret1");
        MainPageActivity page = logIn("9161234567", "secret1");
        View profile = waitForScreen(page, ListenerProfileFragment.class).getView();

        chooseSource(page, profile, R.id.camera);
        answerPermissions(page, false);
        assertNull(startedForResult(page, MediaStore.ACTION_IMAGE_CAPTURE));

        chooseSource(page, profile, R.id.camera);
        answerPermissions(page, true);
        Intent camera = startedForResult(page, MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes its shot to the file the app's FileProvider uri names (external-files-path).
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("ru.fenvotro.android.fileprovider", output.getAuthority());
        ImageIO.write(new BufferedImage(9, 4, BufferedImage.TYPE_INT_RGB), "jpg",
                new File(page.getExternalFilesDir(null), output.getPath().substring("/app_external_files/".length())));
        shadowOf(page).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(9, avatarWidth(profile));

        mServer.stop();
        saveFromSnackbar(profile);
        waitForDialog(page, "error_operation");
    }

    private static void chooseSource(MainPageActivity page, View profile, int source) {
        profile.findViewById(R.id.fab).performClick();
        waitForDialog(page, "create_avatar_dialog");
        ((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("create_avatar_dialog"))
                .getDialog().findViewById(source).performClick();
        waitFor(() -> page.getSupportFragmentManager().findFragmentByTag("create_avatar_dialog") == null);
    }

    /** The user answers the system's permission dialog the app started: allows all or refuses all. */
    private static void answerPermissions(MainPageActivity page, boolean allow) {
        Intent request = startedForResult(page, "android.content.pm.action.REQUEST_PERMISSIONS");
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] results = new int[names.length];
        if (allow) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        shadowOf(page).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    /** The next intent with the action the app started for a result (others passed over); null if none. */
    private static Intent startedForResult(MainPageActivity page, String action) {
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        while (started != null && !action.equals(started.intent.getAction())) {
            started = shadowOf(page).getNextStartedActivityForResult();
        }
        return started == null ? null : started.intent;
    }

    private static void saveFromSnackbar(View profile) {
        waitFor(() -> profile.findViewById(android.support.design.R.id.snackbar_action) != null);
        profile.findViewById(android.support.design.R.id.snackbar_action).performClick();
    }

    private static int avatarWidth(View profile) {
        return ((BitmapDrawable) ((ImageView) profile.findViewById(R.id.user_avatar)).getDrawable()).getBitmap().getWidth();
    }
}
