package ru.fenvotro.views.main_page.profile.artist_profile;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import ru.fenvotro.AppTest;
import ru.fenvotro.R;
import ru.fenvotro.views.main_page.MainPageActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Artist profile tab tests: an artist on the stub server, signed in, on the profile tab; and the
 * device's gallery and camera answering the app as they would.
 */
public abstract class ArtistProfileTestBase extends AppTest {

    protected static final String PHONE = "9161234567";
    protected static final String PASSWORD = "secret1";

    /** The device's media store: _ID -> file path (the _data column the app reads). */
    private static final Map<String, String> MEDIA = new HashMap<>();

    /** An artist as the registration screens leave one on the server ("artist" or "musician"). */
    protected void registerArtist(String creativity) throws Exception {
        registerOnServer("ARTIST", "+7" + PHONE, PASSWORD, "name", "Иван", "surname", "Петров",
                "nickname", "Ваня", "birthday", "1990-05-17", "country", "Россия", "city", "Москва",
                "email", "ivan@mail.ru", "creativity", creativity,
                "instrument", "musician".equals(creativity) ? "Гитара" : "", "genre", "Рок");
    }

    /** Logs in and opens the profile item of the bottom navigation: tab 0 of the pager. */
    protected MainPageActivity openProfileTab() {
        MainPageActivity page = logIn(PHONE, PASSWORD);
        page.findViewById(R.id.profile_item).performClick();
        waitFor(() -> page.findViewById(R.id.view_pager).getVisibility() == View.VISIBLE);
        return page;
    }

    /** The profile tab, then the user taps the pager's second tab: the creativity page. */
    protected MainPageActivity openCreativityTab() {
        MainPageActivity page = openProfileTab();
        TabLayout tabs = page.findViewById(R.id.tab_layout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        waitFor(() -> ((ViewPager) page.findViewById(R.id.view_pager)).getCurrentItem() == 1);
        return page;
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return (T) fragment;
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** The user allows what the app asked for in the system's permission dialog. */
    protected static void grantRequestedPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** Taps a button of the dialog fragment with the tag. */
    protected static void clickInDialog(FragmentActivity activity, String tag, int buttonId) {
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog()
                .findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits for an image Picasso loads: its dispatcher hands finished images over in batches
     * 200 ms apart on the device's clock, so the clock is moved on while waiting.
     */
    protected static void waitForImage(Callable<Boolean> condition) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.call();
        });
    }

    /** A small JPEG of the given size, written as a device app would write one. */
    private static void writeJpeg(OutputStream out, int width, int height) throws IOException {
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", out);
        out.close();
    }

    /**
     * The gallery: answers the picker the app started with a document of the media store whose
     * file is a JPEG of the given size.
     */
    protected static void answerGallery(Activity activity, int width, int height) throws IOException {
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent picker = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        if (!Intent.ACTION_GET_CONTENT.equals(picker.getAction())) {
            throw new AssertionError("not a gallery pick: " + picker);
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File image = new File(dir, "IMG_" + (MEDIA.size() + 1) + ".jpg");
        writeJpeg(new FileOutputStream(image), width, height);
        String id = String.valueOf(MEDIA.size() + 1);
        MEDIA.put(id, image.getAbsolutePath());
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        Uri document = Uri.parse("content://com.android.providers.media.documents/document/image%3A" + id);
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(document));
    }

    /**
     * The camera: writes a JPEG of the given size to the file the app handed it (EXTRA_OUTPUT),
     * or nothing when width is 0, and answers RESULT_OK.
     */
    protected static void answerCamera(Activity activity, int width, int height) throws IOException {
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        if (!MediaStore.ACTION_IMAGE_CAPTURE.equals(capture.getAction())) {
            throw new AssertionError("not a camera capture: " + capture);
        }
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (width > 0) {
            writeJpeg(new FileOutputStream(providedFile(output)), width, height);
        }
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
    }

    /** The app's file behind a FileProvider uri: content://authority/<root name of file_paths.xml>/<path>. */
    private static File providedFile(Uri uri) {
        Context app = RuntimeEnvironment.getApplication();
        String root = uri.getPathSegments().get(0);
        String path = uri.getEncodedPath().substring(root.length() + 2);
        File dir = "app_external_files".equals(root) ? app.getExternalFilesDirs(null)[0]
                : "app_files".equals(root) ? app.getFilesDir() : Environment.getExternalStorageDirectory();
        return new File(dir, Uri.decode(path));
    }

    /** The device's media store, as far as the app reads it: _data by _ID. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            String path = MEDIA.get(selectionArgs[0]);
            if (path != null) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
