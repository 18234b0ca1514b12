package ru.fenvotro.views.start_app.start_map_fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ServiceController;

import ru.fenvotro.AppTest;
import ru.fenvotro.R;
import ru.fenvotro.views.authorization.AuthorizationFragment;
import ru.fenvotro.views.start_app.StartActivity;
import ru.fenvotro.views.start_app.start_map_fragment.start_guest_artist_profile.StartGuestArtistProfileFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartMapTest extends AppTest {

    private static final String PASSWORD = "secret1";

    /**
     * J2: own position, then markers of performing artists (ids 1 and 3 with avatars, whose loads
     * outlive a garbage collection, 2 without) appear, move and leave with the polls; the own
     * marker follows the device.
     */
    @Test
    public void markersFollowPerformingArtists() throws Exception {
        registerOnServer("ARTIST", "+79160000001", PASSWORD, "nickname", "Соловей");
        String singer = startPerformance("+79160000001", PASSWORD, 55.75, 37.61);
        uploadImage("mapi/user/avatar.upload", singer, "avatar");
        registerOnServer("ARTIST", "+79160000002", PASSWORD, "name", "Пётр");
        String drummer = startPerformance("+79160000002", PASSWORD, 55.76, 37.62);
        registerOnServer("ARTIST", "+79160000004", PASSWORD, "name", "Анна");
        String violinist = startPerformance("+79160000004", PASSWORD, 55.78, 37.64);
        uploadImage("mapi/user/avatar.upload", violinist, "avatar");

        StartActivity activity = openMapAt(55.70, 37.50);
        ViewGroup map = activity.findViewById(R.id.map);
        // The pin without an avatar comes with the answer; the avatars are still loading.
        waitFor(() -> markersOf(activity, 2).size() == 1);
        collectGarbage();
        waitWhileTimePasses(() -> markersOf(activity, 1).size() == 1 && markersOf(activity, 3).size() == 1);
        assertEquals(4, map.getChildCount());
        assertTrue(isAt(ownMarker(activity), 55.70, 37.50));
        assertTrue(isAt(marker(activity, 1), 55.75, 37.61));
        assertTrue(((ImageView) markersOf(activity, 1).get(0)).getDrawable() instanceof BitmapDrawable);
        assertTrue(isAt(marker(activity, 2), 55.76, 37.62));

        succeeded(callServer("mapi/artist/performance.end", new JSONObject().put("sessionId", singer)));
        succeeded(callServer("mapi/artist/performance.end", new JSONObject().put("sessionId", violinist)));
        succeeded(callServer("mapi/artist/performance.validation", new JSONObject().put("sessionId", drummer)
                .put("latitude", 55.77).put("longitude", 37.63)));
        nextPoll();
        waitWhileTimePasses(() -> markersOf(activity, 1).isEmpty() && markersOf(activity, 3).isEmpty()
                && isAt(marker(activity, 2), 55.77, 37.63));
        assertEquals(2, map.getChildCount());

        // The other artist stops too: the next poll leaves the own marker alone on the map.
        succeeded(callServer("mapi/artist/performance.end", new JSONObject().put("sessionId", drummer)));
        nextPoll();
        waitWhileTimePasses(() -> markersOf(activity, 2).isEmpty());
        assertEquals(1, map.getChildCount());
        moveDevice(55.71, 37.51);
        waitFor(() -> isAt(ownMarker(activity), 55.71, 37.51));
        assertEquals(1, map.getChildCount());
    }

    /**
     * J3: tapping an artist's marker opens the guest profile with the artist's name, avatar (whose
     * load outlives a garbage collection) and creativity.
     */
    @Test
    public void markerTapShowsArtistProfile() throws Exception {
        StartActivity activity = openPerformingMusician();
        View profile = current(activity).getView();
        collectGarbage();
        waitWhileTimePasses(() -> ((ImageView) profile.findViewById(R.id.user_avatar)).getDrawable() != null);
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
        assertTrue(intent.getDataString().endsWith("/donate/1"));
    }

    /** J2: leaving the map for the login while it polls (see leaveMapWhilePolling). */
    @Test
    public void leavingTheMapEndsItsWork() throws Exception {
        registerOnServer("ARTIST", "+79160000001", PASSWORD, "nickname", "Соловей");
        startPerformance("+79160000001", PASSWORD, 55.75, 37.61);
        StartActivity activity = startApp();
        moveDevice(55.70, 37.50);
        ServiceController<StartMapActiveArtistsIntentService> service = runService(activity, StartMapActiveArtistsIntentService.class);
        waitFor(() -> markersOf(activity, 1).size() == 1);
        leaveMapWhilePolling(service, activity.findViewById(R.id.login));
        waitForScreen(activity, AuthorizationFragment.class);
    }

    /** A performing musician (id 1) with an avatar; the guest taps its marker and gets its profile. */
    private StartActivity openPerformingMusician() throws Exception {
        registerOnServer("ARTIST", "+79160000003", PASSWORD, "nickname", "Соловей", "creativity", "musician",
                "instrument", "гитара", "genre", "рок");
        uploadImage("mapi/user/avatar.upload", startPerformance("+79160000003", PASSWORD, 55.75, 37.61), "avatar");
        StartActivity activity = openMapAt(55.70, 37.50);
        waitWhileTimePasses(() -> markersOf(activity, 1).size() == 1);
        markersOf(activity, 1).get(0).performClick();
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
        moveDevice(latitude, longitude);
        runService(activity, StartMapActiveArtistsIntentService.class);
        return activity;
    }

    /** The marker of the artist on the map (the first, if any). */
    private static Marker marker(StartActivity activity, long artistId) {
        return markersOf(activity, artistId).isEmpty() ? null : (Marker) markersOf(activity, artistId).get(0).getTag();
    }

    private static boolean isAt(Marker marker, double latitude, double longitude) {
        LatLng position = marker == null ? null : marker.getPosition();
        return position != null && position.latitude == latitude && position.longitude == longitude;
    }
}
