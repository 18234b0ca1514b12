package ru.fenvotro;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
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
import org.robolectric.android.controller.ServiceController;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.time.Duration;
import java.util.concurrent.Callable;

import com.google.android.gms.maps.model.Marker;

import ru.fenvotro.stub.StubServer;
import ru.fenvotro.views.main_page.MainPageActivity;
import ru.fenvotro.views.start_app.StartActivity;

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
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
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
        HttpURLConnection connection = (HttpURLConnection) new URL(mServer.url()
                + "registration?user_type=" + userType.toLowerCase()).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.put("user", user).toString().getBytes(StandardCharsets.UTF_8));
        }
        if (connection.getResponseCode() != 200) {
            throw new AssertionError("registration answered " + connection.getResponseCode());
        }
        connection.getInputStream().close();
    }

    /** Starts the app, logs in with phone and password on the login screen: the main page opened. */
    protected MainPageActivity logIn(String phone, String password) {
        StartActivity start = startApp();
        start.findViewById(R.id.login).performClick();
        waitFor(() -> start.findViewById(R.id.log_in_button) != null);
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
        StartActivity start = startApp();
        start.findViewById(R.id.login).performClick();
        waitFor(() -> start.findViewById(R.id.sign_in_google) != null);
        start.findViewById(R.id.sign_in_google).performClick();
        Intent signIn = waitForStarted(start, GoogleSignInActivity.class);
        shadowOf(start).receiveResult(signIn, Activity.RESULT_OK, new Intent()
                .putExtra(GoogleSignInActivity.EXTRA_ID, id)
                .putExtra(GoogleSignInActivity.EXTRA_ID_TOKEN, "google-token-" + id)
                .putExtra(GoogleSignInActivity.EXTRA_EMAIL, email)
                .putExtra(GoogleSignInActivity.EXTRA_GIVEN_NAME, givenName)
                .putExtra(GoogleSignInActivity.EXTRA_FAMILY_NAME, familyName));
        return start;
    }

    /** The code of the last SMS sent ("SMS to <number>: code NNNNNN"). */
    protected static String lastSmsCode() {
        List<ShadowLog.LogItem> sms = ShadowLog.getLogsForTag("PhoneAuthProvider");
        String message = sms.get(sms.size() - 1).msg;
        return message.substring(message.lastIndexOf(' ') + 1);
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
        String session = callServer("authentication", new JSONObject().put("login", phone)
                .put("password", password)).getString("sessionId");
        callServer("mapi/artist/performance.start", new JSONObject().put("sessionId", session)
                .put("latitude", latitude).put("longitude", longitude));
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
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        android.support.v4.app.DialogFragment dialog =
                (android.support.v4.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return texts(dialog.getDialog().getWindow().getDecorView());
    }

    /** Waits for the message dialog under the tag, closes it and returns its message. */
    protected static String dialogMessage(FragmentActivity activity, String tag) {
        waitForDialog(activity, tag);
        android.support.v4.app.DialogFragment dialog =
                (android.support.v4.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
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
            return new JSONObject(in.useDelimiter("\\A").next());
        }
    }

    /** As waitFor, while time passes: Picasso hands its pictures over after a short delay. */
    protected static void waitWhileTimePasses(Callable<Boolean> condition) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.call();
        });
    }
}
