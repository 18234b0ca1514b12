package ru.fenvotro;

import android.app.Activity;
import android.app.Service;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInActivity;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.android.controller.ServiceController;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.time.Duration;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import com.google.android.gms.maps.model.Marker;

import ru.fenvotro.stub.StubServer;
import ru.fenvotro.views.authorization.AuthorizationFragment;
import ru.fenvotro.views.main_page.MainPageActivity;
import ru.fenvotro.views.main_page.choose_donate_amount.ChooseDonateAmountDialogFragment;
import ru.fenvotro.views.main_page.perfomance.ActiveArtistsIntentService;
import ru.fenvotro.views.main_page.perfomance.PerformanceFragment;
import ru.fenvotro.views.start_app.StartActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: a stub server of its own on a free port, the app's server setting
 * pointed at it, and helpers that wait for the app's asynchronous answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected StubServer mServer;

    @Before
    public void startServer() throws Exception {
        mServer = StubServer.start(0);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("server_url", mServer.url())
                .putString("vk_api_url", mServer.url())
                .commit();
        // The user allows the location the maps ask for.
        allow("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
    }

    @After
    public void stopServer() {
        mServer.stop();
    }

    /** Starts the app from its launcher activity. */
    protected StartActivity startApp() {
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    /**
     * Registers a user on the stub server as the registration screens would ("ARTIST" or
     * "LISTENER"); the user's fields are given as key, value pairs ("provider", "token" and
     * "social_id" make it the account of a social sign-up).
     */
    protected void registerOnServer(String userType, String phone, String password, String... fields) throws Exception {
        JSONObject body = new JSONObject();
        JSONObject user = new JSONObject().put("phoneNumber", phone).put("password", password);
        for (int i = 0; i < fields.length; i += 2) {
            // A social sign-up's provider, token and social_id travel beside the user.
            boolean social = fields[i].equals("provider") || fields[i].equals("token") || fields[i].equals("social_id");
            (social ? body : user).put(fields[i], fields[i + 1]);
        }
        succeeded(callServer("registration?user_type=" + userType.toLowerCase(), body.put("user", user)));
    }

    /** Starts the app, logs in with phone and password on the login screen: the main page opened. */
    protected MainPageActivity logIn(String phone, String password) {
        StartActivity start = openLogin();
        typePhone(start.findViewById(R.id.login_phone_number), phone);
        ((EditText) start.findViewById(R.id.password)).setText(password);
        start.findViewById(R.id.log_in_button).performClick();
        return openMainPage(start);
    }

    /** Follows the main page the activity has started, as the system would. */
    protected static MainPageActivity openMainPage(FragmentActivity activity) {
        Intent intent = waitForStarted(activity, MainPageActivity.class);
        return Robolectric.buildActivity(MainPageActivity.class, intent).setup().get();
    }

    /** Waits until the activity starts the given activity class and returns its intent. */
    protected static Intent waitForStarted(FragmentActivity activity, Class<?> started) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent intent = shadowOf(activity).getNextStartedActivity();
            while (intent != null && (intent.getComponent() == null
                    || !started.getName().equals(intent.getComponent().getClassName()))) {
                intent = shadowOf(activity).getNextStartedActivity();
            }
            found[0] = intent;
            return intent != null;
        });
        return found[0];
    }

    /** Types a number into an IntlPhoneInput (its number field is its one EditText). */
    protected static void typePhone(View phoneInput, String number) {
        ViewGroup group = (ViewGroup) phoneInput;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof EditText) {
                ((EditText) group.getChildAt(i)).setText(number);
            }
        }
    }

    /** Runs the main looper until the condition holds (answers come from OkHttp's threads). */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not reached");
    }

    protected static Fragment current(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Waits until the fragment shown in the activity's container is of the given class. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T waitForScreen(FragmentActivity activity, Class<T> type) {
        waitFor(() -> type.isInstance(current(activity)));
        return (T) current(activity);
    }

    /** Every text shown under the view, for runs that print the screen. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * Starts the app and signs in with Google on the login screen, answering Google's sign-in
     * screen as its user would with the given account.
     */
    protected StartActivity signInWithGoogle(String id, String givenName, String familyName, String email) {
        StartActivity start = openLogin();
        answerGoogleSignIn(start, id, givenName, familyName, email);
        return start;
    }

    /** On the login screen: signs in with Google, answering Google's screen with the account. */
    protected static void answerGoogleSignIn(StartActivity start, String id, String givenName, String familyName, String email) {
        start.findViewById(R.id.sign_in_google).performClick();
        Intent signIn = waitForStarted(start, GoogleSignInActivity.class);
        shadowOf(start).receiveResult(signIn, Activity.RESULT_OK, new Intent()
                .putExtra(GoogleSignInActivity.EXTRA_ID, id)
                .putExtra(GoogleSignInActivity.EXTRA_ID_TOKEN, "google-token-" + id)
                .putExtra(GoogleSignInActivity.EXTRA_EMAIL, email)
                .putExtra(GoogleSignInActivity.EXTRA_GIVEN_NAME, givenName)
                .putExtra(GoogleSignInActivity.EXTRA_FAMILY_NAME, familyName));
    }

    /** The last code "sent" by SMS to the number (E.164), as the phone sign-in logs it; null if none. */
    protected static String smsCode(String phone) {
        String code = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PhoneAuthProvider")) {
            if (item.msg.startsWith("SMS to " + phone + ": code ")) {
                code = item.msg.substring(item.msg.lastIndexOf(' ') + 1);
            }
        }
        return code;
    }

    /** Logs in on another device, where no session is saved yet (so J7's resume does not start). */
    protected MainPageActivity logInElsewhere(String phone, String password) {
        RuntimeEnvironment.getApplication().getSharedPreferences("session_id_pref", Context.MODE_PRIVATE)
                .edit().clear().commit();
        return logIn(phone, password);
    }

    /** A call another device (e.g. an artist's own phone) makes to the stub server; its answer. */
    protected JSONObject callServer(String call, JSONObject body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(mServer.url() + call).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
            return new JSONObject(in.useDelimiter("\\A").next());
        }
    }

    /** The artist signs in on their own phone and starts a performance there; that phone's session. */
    protected String startPerformance(String phone, String password, double latitude, double longitude) throws Exception {
        String session = succeeded(callServer("authentication", new JSONObject().put("login", phone)
                .put("password", password))).getString("sessionId");
        succeeded(callServer("mapi/artist/performance.start", new JSONObject().put("sessionId", session)
                .put("latitude", latitude).put("longitude", longitude)));
        return session;
    }

    /** The device gets a location fix (the application's LocationManager, where the maps listen). */
    protected static void moveDevice(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    /**
     * Runs the next service of the given class the app has started, as the system would (services
     * do not start on their own here); others started before it are passed over.
     */
    protected static <T extends Service> ServiceController<T> runService(FragmentActivity activity, Class<T> type) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent intent = shadowOf(activity).getNextStartedService();
            while (intent != null && !type.getName().equals(intent.getComponent().getClassName())) {
                intent = shadowOf(activity).getNextStartedService();
            }
            found[0] = intent;
            return intent != null;
        });
        return Robolectric.buildService(type, found[0]).create().startCommand(0, 1);
    }

    /** Waits until the activity shows the dialog fragment with the tag; the texts it shows. */
    protected static List<String> waitForDialog(FragmentActivity activity, String tag) {
        return texts(dialog(activity, tag).getDialog().getWindow().getDecorView());
    }

    /** Waits for the message dialog under the tag, closes it and returns its message. */
    protected static String dialogMessage(FragmentActivity activity, String tag) {
        DialogFragment dialog = dialog(activity, tag);
        dialog.dismiss();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) == null);
        return dialog.getArguments().getString("message");
    }

    /**
     * The device installs the content providers the app's manifest declares (Picasso's, the
     * FileProvider) when the app's process starts; Robolectric leaves that out. A new process
     * also starts with FileProvider's static cache of its roots empty (each test has its own).
     */
    @Before
    @SuppressWarnings("unchecked")
    public void installContentProviders() throws Exception {
        java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        android.app.Application application = RuntimeEnvironment.getApplication();
        for (android.content.pm.ProviderInfo provider : application.getPackageManager().getPackageInfo(
                application.getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider((Class<android.content.ContentProvider>) Class.forName(provider.name))
                    .create(provider);
        }
    }

    /** The markers on the activity's map whose tag is the artist id (a tap on one is a tap on it). */
    protected static List<View> markersOf(FragmentActivity activity, long artistId) {
        List<View> markers = new ArrayList<>();
        ViewGroup map = activity.findViewById(R.id.map);
        for (int i = 0; map != null && i < map.getChildCount(); i++) {
            if (Long.valueOf(artistId).equals(((Marker) map.getChildAt(i).getTag()).getTag())) {
                markers.add(map.getChildAt(i));
            }
        }
        return markers;
    }

    /** The artist's own phone uploads a small picture as the profile screens do (multipart). */
    protected JSONObject uploadImage(String call, String session, String part) throws Exception {
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        HttpURLConnection connection = (HttpURLConnection) new URL(mServer.url() + call).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=b0");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("--b0\r\nContent-Disposition: form-data; name=\"json\"\r\n\r\n{\"sessionId\":\"" + session
                    + "\"}\r\n--b0\r\nContent-Disposition: form-data; name=\"" + part + "\"; filename=\"p.png\"\r\n"
                    + "Content-Type: image/png\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.write(png.toByteArray());
            out.write("\r\n--b0--\r\n".getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
            return succeeded(new JSONObject(in.useDelimiter("\\A").next()));
        }
    }

    /** As waitFor, while time passes: Picasso hands its pictures over after a short delay. */
    protected static void waitWhileTimePasses(Callable<Boolean> condition) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.call();
        });
    }

    /** The answer of a call to the stub server, which must have succeeded. */
    protected static JSONObject succeeded(JSONObject answer) throws Exception {
        assertEquals(answer.toString(), "SUCCESS", answer.getString("status"));
        return answer;
    }

    /** Starts the app and opens the login screen from the start screen's link. */
    protected StartActivity openLogin() {
        StartActivity start = startApp();
        start.findViewById(R.id.login).performClick();
        waitForScreen(start, AuthorizationFragment.class);
        return start;
    }

    /** A listener (phone 9161234567, password secret1, in Moscow) registered on the server, logged in. */
    protected MainPageActivity logInListener() throws Exception {
        registerOnServer("LISTENER", "+79161234567", "secret1", "country", "Россия", "city", "Москва", "email", "a@b.ru");
        return logIn("9161234567", "secret1");
    }

    /** A musician (phone 9161112233, password secret1) registered on the server, logged in. */
    protected MainPageActivity logInArtist() throws Exception {
        registerOnServer("ARTIST", "+79161112233", "secret1", "name", "Иван", "surname", "Петров",
                "nickname", "Ваня", "country", "Россия", "city", "Москва", "creativity", "Музыкант",
                "genre", "Рок", "instrument", "Гитара");
        return logIn("9161112233", "secret1");
    }

    /** The listener of logInListener opens the performance map near artist 1, whose marker shows. */
    protected MainPageActivity openMapAsListener() throws Exception {
        MainPageActivity activity = logInListener();
        openMap(activity);
        waitWhileTimePasses(() -> markersOf(activity, 1).size() == 1);
        return activity;
    }

    /** On the main page: the performance map opens where the device is (55.751, 37.611); its polling service runs. */
    protected static ServiceController<ActiveArtistsIntentService> openMap(MainPageActivity activity) {
        activity.findViewById(R.id.performance_item).performClick();
        waitForScreen(activity, PerformanceFragment.class);
        moveDevice(55.751, 37.611);
        return runService(activity, ActiveArtistsIntentService.class);
    }

    /** The marker without an artist on the activity's map: the device's own position. */
    protected static Marker ownMarker(FragmentActivity activity) {
        ViewGroup map = activity.findViewById(R.id.map);
        for (int i = 0; i < map.getChildCount(); i++) {
            Marker marker = (Marker) map.getChildAt(i).getTag();
            if (marker.getTag() == null) {
                return marker;
            }
        }
        return null;
    }

    /** The JVM collects its garbage (what only weak references hold goes). */
    protected static void collectGarbage() {
        WeakReference<Object> canary = new WeakReference<>(new Object());
        while (canary.get() != null) {
            System.gc();
        }
    }

    /**
     * The app starts its running polling service again (the system hands the service a second
     * start); the user leaves the map with the tap while the answer of that poll is being worked
     * on. The work must end quietly, and once the system stops the service no poll must follow.
     * Background work (AsyncTask) runs here, step by step.
     */
    protected static void leaveMapWhilePolling(ServiceController<?> service, View leave) {
        List<Runnable> background = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        service.startCommand(0, 2);
        background.remove(0).run();
        waitFor(() -> !background.isEmpty());
        leave.performClick();
        waitFor(() -> {
            if (background.isEmpty()) {
                return true;
            }
            background.remove(0).run();
            return false;
        });
        service.destroy();
        nextPoll();
        assertTrue(background.isEmpty());
    }

    /** Thirty seconds pass: the polling services ask the server again. */
    protected static void nextPoll() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
    }

    /** On a phone check: types the number, asks for the SMS and waits for the code field. */
    protected static void sendSms(FragmentActivity activity, String number) {
        typePhone(activity.findViewById(R.id.phoneNumber), number);
        activity.findViewById(R.id.sendSMSCode).performClick();
        waitFor(() -> activity.findViewById(R.id.smsCode).isShown());
    }

    /** Types the code and checks it. */
    protected static void enterCode(FragmentActivity activity, String code) {
        ((EditText) activity.findViewById(R.id.smsCode)).setText(code);
        activity.findViewById(R.id.checkSMSCode).performClick();
    }

    /** Sends the SMS code to the (Russian) number and confirms it: the tick shows. */
    protected static void verifyPhone(FragmentActivity activity, String number) {
        sendSms(activity, number);
        enterCode(activity, smsCode("+7" + number));
        waitFor(() -> activity.findViewById(R.id.successTick).isShown());
    }

    /** The text of the TextView with the id under the view. */
    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The error the TextInputLayout with the id under the view shows, or null. */
    protected static String error(View view, int layoutId) {
        TextInputLayout layout = view.findViewById(layoutId);
        return layout.isErrorEnabled() && layout.getError() != null ? layout.getError().toString() : null;
    }

    /** The same under the activity's window. */
    protected static String error(Activity activity, int layoutId) {
        return error(activity.getWindow().getDecorView(), layoutId);
    }

    /** Waits until the activity shows the dialog fragment with the tag; the fragment. */
    protected static DialogFragment dialog(FragmentActivity activity, String tag) {
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Taps a button of the dialog fragment with the tag. */
    protected static void clickInDialog(FragmentActivity activity, String tag, int buttonId) {
        dialog(activity, tag).getDialog().findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user taps OK on the dialog shown under the tag. */
    protected static void closeDialog(FragmentActivity activity, String tag) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) == null);
    }

    /** Waits until a fragment of the class shows its view in the activity (in a pager, say). */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        Fragment[] found = new Fragment[1];
        waitFor(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(fragment) && fragment.getView() != null) {
                    found[0] = fragment;
                }
            }
            return found[0] != null;
        });
        return (T) found[0];
    }

    /** Taps the donate button (unless its dialog is open), types the sum and confirms; the amount dialog. */
    protected static ChooseDonateAmountDialogFragment donate(FragmentActivity activity, String sum) {
        if (activity.getSupportFragmentManager().findFragmentByTag("donate_dialog_tag") == null) {
            activity.findViewById(R.id.donateButton).performClick();
        }
        ChooseDonateAmountDialogFragment dialog = (ChooseDonateAmountDialogFragment) dialog(activity, "donate_dialog_tag");
        ((EditText) dialog.getDialog().findViewById(R.id.amount)).setText(sum);
        dialog.getDialog().findViewById(R.id.donate_amount_button).performClick();
        waitFor(() -> true);
        return dialog;
    }

    /** The device loses (false) or gets back (true) its network. */
    protected static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED) : null);
    }

    /** The user has allowed the app the permissions (in the settings, say). */
    protected static void allow(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** The intent of the activity the app started last for a result; it has the action. */
    protected static Intent startedForResult(Activity activity, String action) {
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(action, intent.getAction());
        return intent;
    }

    /** The user answers the system's permission dialog the app started: allows all or refuses all. */
    protected static void answerPermissions(Activity activity, boolean allowed) {
        Intent request = startedForResult(activity, "android.content.pm.action.REQUEST_PERMISSIONS");
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] results = new int[names.length];
        if (allowed) {
            allow(names);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    /** The device's media store: _ID -> file path (the _data column the app reads). */
    private static final Map<String, String> MEDIA = new HashMap<>();

    /**
     * The gallery: answers the chooser the app started last with a document of the media store
     * whose file is a JPEG of the given size.
     */
    protected static void answerGallery(Activity activity, int width, int height) throws Exception {
        Intent chooser = startedForResult(activity, Intent.ACTION_CHOOSER);
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        String id = String.valueOf(MEDIA.size() + 1);
        File image = new File(dir, "IMG_" + id + ".jpg");
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", image);
        MEDIA.put(id, image.getAbsolutePath());
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        Uri document = Uri.parse("content://com.android.providers.media.documents/document/image%3A" + id);
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(document));
    }

    /**
     * The downloads app answers the chooser the app started last: a JPEG of the given size behind
     * a document whose id has no colon, which the app can only read as a stream.
     */
    protected static void answerDownloads(Activity activity, int width, int height) throws Exception {
        Intent chooser = startedForResult(activity, Intent.ACTION_CHOOSER);
        File image = File.createTempFile("download", ".jpg");
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", image);
        Uri document = Uri.parse("content://com.android.providers.downloads.documents/document/" + width + "x" + height);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(document, new FileInputStream(image));
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(document));
    }

    /**
     * The camera the app started last: writes a JPEG of the given size to the file the app handed
     * it (EXTRA_OUTPUT), or nothing when width is 0, and answers RESULT_OK. Returns that file's uri.
     */
    protected static Uri answerCamera(Activity activity, int width, int height) throws Exception {
        Intent capture = startedForResult(activity, MediaStore.ACTION_IMAGE_CAPTURE);
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (width > 0) {
            ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", providedFile(output));
        }
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        return output;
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

    /** The device's media store, as far as the app reads it: the images' _data by _ID. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            String path = MEDIA.get(selectionArgs[0]);
            if (MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(uri) && path != null) {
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
