package ru.fenvotro.views.start_app.start_map_fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import ru.fenvotro.AppTest;
import ru.fenvotro.R;
import ru.fenvotro.views.start_app.StartActivity;
import ru.fenvotro.views.start_app.start_map_fragment.start_guest_artist_profile.StartGuestArtistProfileFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartMapTest extends AppTest {

    private static final String PASSWORD = "secret1";
    private static final MediaType JSON = MediaType.parse("application/json;charset=UTF-8");

    private long mMusicianId;

    /** J2: own position, then markers of performing artists appear, move and leave with the polls. */
    @Test
    public void markersFollowPerformingArtists() throws Exception {
        String singer = artist("+79160000001", "nickname", "Соловей");
        uploadAvatar(singer);
        perform(singer, 55.75, 37.61);
        String drummer = artist("+79160000002", "name", "Пётр");
        perform(drummer, 55.76, 37.62);

        StartActivity activity = openMapAt(55.70, 37.50);
        ViewGroup map = activity.findViewById(R.id.map);
        waitWithClock(() -> artistMarkers(map).size() == 2);
        assertTrue(isAt(ownMarker(map), 55.70, 37.50));
        Marker singerMarker = markerAt(map, 55.75, 37.61);
        assertTrue(icon(map, singerMarker) instanceof BitmapDrawable);
        assertNotNull(markerAt(map, 55.76, 37.62));

        post("mapi/artist/performance.end", new JSONObject().put("sessionId", singer));
        post("mapi/artist/performance.validation", position(drummer, 55.77, 37.63));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        waitWithClock(() -> artistMarkers(map).size() == 1 && markerAt(map, 55.77, 37.63) != null);
    }

    /** J3: tapping an artist's marker opens the guest profile with the artist's name, avatar and creativity. */
    @Test
    public void markerTapShowsArtistProfile() throws Exception {
        StartActivity activity = openPerformingMusician();
        View profile = current(activity).getView();
        waitWithClock(() -> ((ImageView) profile.findViewById(R.id.user_avatar)).getDrawable() != null);
        assertEquals("Соловей", ((Toolbar) profile.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("musician", text(profile, R.id.creativity));
        assertEquals("гитара", text(profile, R.id.musician_instrument));
        assertEquals("рок", text(profile, R.id.genre));
    }

    /** J4: the profile's donate link opens the browser on the artist's donate page. */
    @Test
    public void donateLinkOpensBrowser() throws Exception {
        StartActivity activity = openPerformingMusician();
        activity.findViewById(R.id.donate_button).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString().endsWith("/donate/" + mMusicianId));
    }

    /** A performing musician with an avatar; the guest taps its marker and gets its profile. */
    private StartActivity openPerformingMusician() throws Exception {
        JSONObject login = logInOnServer("+79160000003", "nickname", "Соловей", "creativity", "musician",
                "instrument", "гитара", "genre", "рок");
        mMusicianId = login.getJSONObject("user").getLong("id");
        String musician = login.getString("sessionId");
        uploadAvatar(musician);
        perform(musician, 55.75, 37.61);
        StartActivity activity = openMapAt(55.70, 37.50);
        ViewGroup map = activity.findViewById(R.id.map);
        waitWithClock(() -> artistMarkers(map).size() == 1);
        viewOf(map, artistMarkers(map).get(0)).performClick();
        waitForScreen(activity, StartGuestArtistProfileFragment.class);
        waitFor(() -> "гитара".equals(text(current(activity).getView(), R.id.musician_instrument)));
        return activity;
    }

    /**
     * The guest opens the app where the device is; the map's first fix starts the polling
     * service, which the system here is this test.
     */
    private StartActivity openMapAt(double latitude, double longitude) {
        StartActivity activity = startApp();
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedService()) != null);
        assertEquals(StartMapActiveArtistsIntentService.class.getName(), started[0].getComponent().getClassName());
        Robolectric.buildService(StartMapActiveArtistsIntentService.class, started[0]).create().startCommand(0, 1);
        return activity;
    }

    /** Waits letting the clock run on: Picasso hands finished loads over in 200 ms batches. */
    private static void waitWithClock(Callable<Boolean> condition) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.call();
        });
    }

    /** Registers an artist and signs in from the artist's own device: its session id. */
    private String artist(String phone, String... fields) throws Exception {
        return logInOnServer(phone, fields).getString("sessionId");
    }

    /** Registers an artist and signs in from the artist's own device: the login answer. */
    private JSONObject logInOnServer(String phone, String... fields) throws Exception {
        registerOnServer("ARTIST", phone, PASSWORD, fields);
        return post("authentication", new JSONObject().put("login", phone).put("password", PASSWORD));
    }

    /** The artist's app starts a performance at the point. */
    private void perform(String session, double latitude, double longitude) throws Exception {
        post("mapi/artist/performance.start", position(session, latitude, longitude));
    }

    private static JSONObject position(String session, double latitude, double longitude) throws Exception {
        return new JSONObject().put("sessionId", session).put("latitude", latitude).put("longitude", longitude);
    }

    private void uploadAvatar(String session) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        send("mapi/user/avatar.upload", new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addPart(MultipartBody.Part.createFormData("json", null,
                        RequestBody.create(JSON, new JSONObject().put("sessionId", session).toString())))
                .addFormDataPart("avatar", "avatar.png", RequestBody.create(MediaType.parse("image/png"), png.toByteArray()))
                .build());
    }

    private JSONObject post(String path, JSONObject body) throws Exception {
        return send(path, RequestBody.create(JSON, body.toString()));
    }

    private JSONObject send(String path, RequestBody body) throws Exception {
        Request request = new Request.Builder().url(mServer.url() + path).post(body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JSONObject answer = new JSONObject(response.body().string());
            assertEquals("SUCCESS", answer.getString("status"));
            return answer;
        }
    }

    private static List<Marker> markers(ViewGroup map) {
        List<Marker> markers = new ArrayList<>();
        for (int i = 0; i < map.getChildCount(); i++) {
            if (map.getChildAt(i).getTag() instanceof Marker) {
                markers.add((Marker) map.getChildAt(i).getTag());
            }
        }
        return markers;
    }

    private static List<Marker> artistMarkers(ViewGroup map) {
        List<Marker> markers = markers(map);
        markers.remove(ownMarker(map));
        return markers;
    }

    /** The own-position marker is the one without an artist id. */
    private static Marker ownMarker(ViewGroup map) {
        for (Marker marker : markers(map)) {
            if (marker.getTag() == null) {
                return marker;
            }
        }
        return null;
    }

    private static Marker markerAt(ViewGroup map, double latitude, double longitude) {
        for (Marker marker : artistMarkers(map)) {
            if (isAt(marker, latitude, longitude)) {
                return marker;
            }
        }
        return null;
    }

    private static boolean isAt(Marker marker, double latitude, double longitude) {
        LatLng position = marker.getPosition();
        return position.latitude == latitude && position.longitude == longitude;
    }

    private static View viewOf(ViewGroup map, Marker marker) {
        for (int i = 0; i < map.getChildCount(); i++) {
            if (map.getChildAt(i).getTag() == marker) {
                return map.getChildAt(i);
            }
        }
        return null;
    }

    private static android.graphics.drawable.Drawable icon(ViewGroup map, Marker marker) {
        return ((ImageView) viewOf(map, marker)).getDrawable();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
