/*
 * Exercises the listener's map of performing artists against the stub server and the
 * active-artists service. Artists are set performing through server calls, and the app then draws
 * one marker per artist, which is looked up by artist index and checked for its position and
 * avatar. A separate own marker follows the device position. Every change made on the server is
 * followed by nextPoll and by a wait for the matching marker state.
 */
package ru.fenvotro.views.main_page.perfomance;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.maps.model.Marker;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import ru.fenvotro.AppTest;
import ru.fenvotro.R;
import ru.fenvotro.views.main_page.MainPageActivity;
import ru.fenvotro.views.main_page.profile.listener_profile.ListenerProfileFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class PerformanceFragmentTest extends AppTest {

    /**
     * J24: the listener's map shows where they are and the avatar markers of artists performing
     * nearby (1 and 2; their loads outlive a garbage collection; 3 has no avatar).
     */
    @Test
    public void mapShowsOwnPositionAndPerformingArtists() throws Exception {
        // Ids 1 to 3 give the phones "+79160000001" to "+79160000003".
        for (int id = 1; id <= 3; id++) {
            registerOnServer("ARTIST", "+7916000000" + id, "artpass1", "nickname", "Ваня " + id);
            String artist = startPerformance("+7916000000" + id, "artpass1", 55.75, 37.61);
            // Only artists 1 and 2 get avatars, so marker 3 does not have to wait for an image
            // download.
            if (id < 3) {
                uploadImage("mapi/user/avatar.upload", artist, "avatar");
            }
        }
        MainPageActivity activity = logInListener();
        openMap(activity);
        // The pin without an avatar comes with the answer; the avatars are still loading.
        waitFor(() -> markersOf(activity, 3).size() == 1);
        collectGarbage();
        waitWhileTimePasses(() -> markersOf(activity, 1).size() == 1 && markersOf(activity, 2).size() == 1);
        // A marker view's tag holds the map Marker, whose position is the reported performance
        // point of 55.75.
        assertEquals(55.75, ((Marker) markersOf(activity, 1).get(0).getTag()).getPosition().latitude, 1e-9);
        assertNotNull(((ImageView) markersOf(activity, 2).get(0)).getDrawable());
        // The own marker sits at the device position of 55.751, close to the artists' 55.75 but
        // not on it.
        assertEquals(55.751, ownMarker(activity).getPosition().latitude, 1e-9);
    }

    /** J24: the listener refuses the location the map asks for: the map screen goes. */
    @Test
    public void refusedLocationRemovesTheMap() throws Exception {
        // Both location permissions are denied before login, so the map's request will be refused.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        MainPageActivity activity = logInListener();
        activity.findViewById(R.id.performance_item).performClick();
        waitForScreen(activity, PerformanceFragment.class);
        // The test refuses the runtime permission request; after that no screen may remain
        // current.
        answerPermissions(activity, false);
        waitFor(() -> current(activity) == null);
    }

    /** J24: leaving the map for the profile while it polls (see leaveMapWhilePolling). */
    @Test
    public void leavingTheMapEndsItsWork() throws Exception {
        registerOnServer("ARTIST", "+79160000001", "artpass1", "nickname", "Ваня");
        startPerformance("+79160000001", "artpass1", 55.75, 37.61);
        MainPageActivity activity = logInListener();
        // The controller that openMap returns is needed by leaveMapWhilePolling to leave the map
        // while a poll is running.
        ServiceController<ActiveArtistsIntentService> service = openMap(activity);
        waitFor(() -> markersOf(activity, 1).size() == 1);
        leaveMapWhilePolling(service, activity.findViewById(R.id.profile_item));
        waitForScreen(activity, ListenerProfileFragment.class);
    }

    /**
     * Nobody performs at first; then artists start, one moves, and all stop: each poll adds, moves
     * and removes markers, one per artist; the own marker follows the device.
     */
    @Test
    public void markersFollowEmptyAndChangingArtistLists() throws Exception {
        registerOnServer("ARTIST", "+79160000001", "artpass1", "nickname", "Ваня");
        registerOnServer("ARTIST", "+79160000002", "artpass2", "nickname", "Петя");
        registerOnServer("ARTIST", "+79160000003", "artpass3", "nickname", "Коля");
        // Artist 3 is logged in and never starts a performance, so at first the list of performers
        // is empty.
        MainPageActivity activity = logIn("9160000003", "artpass3");
        waitForScreen(activity, PerformanceFragment.class);
        moveDevice(55.751, 37.611);
        runService(activity, ActiveArtistsIntentService.class);
        waitFor(() -> ownMarker(activity) != null);
        ViewGroup map = activity.findViewById(R.id.map);
        // The only child of the map is the own marker.
        assertEquals(1, map.getChildCount());

        String first = startPerformance("+79160000001", "artpass1", 55.75, 37.61);
        nextPoll();
        waitFor(() -> markersOf(activity, 1).size() == 1);
        String second = startPerformance("+79160000002", "artpass2", 55.76, 37.62);
        nextPoll();
        waitFor(() -> markersOf(activity, 2).size() == 1);

        // A validation call with new coordinates moves artist 1 to 55.70 for the next poll.
        callServer("mapi/artist/performance.validation", new JSONObject().put("sessionId", first)
                .put("latitude", 55.70).put("longitude", 37.60));
        // The device moves in the same poll, so one poll checks both kinds of marker.
        moveDevice(55.752, 37.612);
        nextPoll();
        waitFor(() -> ((Marker) markersOf(activity, 1).get(0).getTag()).getPosition().latitude == 55.70);

        callServer("mapi/artist/performance.end", new JSONObject().put("sessionId", first));
        nextPoll();
        waitFor(() -> markersOf(activity, 1).isEmpty());
        // Artist 2's marker stays, and the own marker has followed the device to 55.752.
        assertEquals(1, markersOf(activity, 2).size());
        assertEquals(55.752, ownMarker(activity).getPosition().latitude, 1e-9);
        callServer("mapi/artist/performance.end", new JSONObject().put("sessionId", second));
        nextPoll();
        waitFor(() -> markersOf(activity, 2).isEmpty());
        // Once every artist has stopped, the map is back to just the own marker.
        assertEquals(1, map.getChildCount());
    }
}
