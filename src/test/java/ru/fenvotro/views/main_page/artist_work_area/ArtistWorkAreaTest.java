package ru.fenvotro.views.main_page.artist_work_area;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ServiceController;

import ru.fenvotro.AppTest;
import ru.fenvotro.R;
import ru.fenvotro.views.main_page.MainPageActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ArtistWorkAreaTest extends AppTest {

    private static final String PHONE = "9161112233";
    private static final String PASSWORD = "secret1";

    /** Opens the work area and waits for the answer of its performance check. */
    public static void openWorkArea(MainPageActivity artist) {
        artist.findViewById(R.id.work_area_item).performClick();
        waitForScreen(artist, ArtistWorkAreaFragment.class);
        waitFor(() -> !artist.findViewById(R.id.progressBar).isShown());
    }

    /**
     * Starts a performance from the open work area where the device is; waits for the start's
     * answer. Returns the running service.
     */
    public static ServiceController<MyService> startPerformance(MainPageActivity artist) {
        artist.findViewById(R.id.start_performance_button).performClick();
        waitFor(() -> true);
        moveDevice(55.75, 37.61);
        ServiceController<MyService> service = runService(artist, MyService.class);
        waitFor(() -> earned(artist).length() > 0);
        return service;
    }

    private static String earned(MainPageActivity artist) {
        return ((TextView) artist.findViewById(R.id.earned_money)).getText().toString();
    }

    /** J28: the check on open shows start when nothing runs, stop when a performance runs. */
    @Test
    public void checkOnOpenShowsWhetherPerformanceRuns() throws Exception {
        MainPageActivity first = logInArtist();
        openWorkArea(first);
        assertTrue(first.findViewById(R.id.start_performance_button).isShown());
        assertFalse(first.findViewById(R.id.stop_performance_button).isShown());
        startPerformance(first);

        MainPageActivity second = logInElsewhere(PHONE, PASSWORD);
        openWorkArea(second);
        assertTrue(second.findViewById(R.id.stop_performance_button).isShown());
        assertFalse(second.findViewById(R.id.start_performance_button).isShown());
    }

    /**
     * J29: start sends the performance start and shows its amount, 0; a listener pays 600 on their
     * phone, and the first poll 30 s later shows the earnings with it.
     */
    @Test
    public void startShowsCurrentEarningsFromPoll() throws Exception {
        MainPageActivity artist = logInArtist();
        openWorkArea(artist);
        startPerformance(artist);
        assertTrue(artist.findViewById(R.id.stop_performance_button).isShown());
        assertEquals("Текущий заработок: 0", earned(artist));

        registerOnServer("LISTENER", "+79161234567", "secret1");
        mServer.setDonatePaid(true);
        String listener = succeeded(callServer("authentication", new JSONObject().put("login", "+79161234567")
                .put("password", "secret1"))).getString("sessionId");
        succeeded(callServer("mapi/donate.transaction", new JSONObject().put("sessionId", listener)
                .put("recipient", 1).put("sum", 600)));
        nextPoll();
        waitFor(() -> earned(artist).matches("Текущий заработок: 6\\d\\d"));
    }

    /** J30: stop ends the service and the performance; the money earned is shown. */
    @Test
    public void stopShowsEarnedMoney() throws Exception {
        MainPageActivity artist = logInArtist();
        openWorkArea(artist);
        ServiceController<MyService> service = startPerformance(artist);

        artist.findViewById(R.id.stop_performance_button).performClick();
        Intent stopped;
        do {
            stopped = shadowOf(artist).getNextStoppedService();
        } while (stopped != null && !MyService.class.getName().equals(stopped.getComponent().getClassName()));
        assertNotNull(stopped);
        service.destroy();
        waitFor(() -> earned(artist).matches("Заработано за выступление: \\d+"));
        assertTrue(artist.findViewById(R.id.start_performance_button).isShown());
    }

    /** J31: the website link opens the browser. */
    @Test
    public void websiteLinkOpensBrowser() throws Exception {
        MainPageActivity artist = logInArtist();
        openWorkArea(artist);

        artist.findViewById(R.id.website_link).performClick();
        Intent intent = shadowOf(artist).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://sample-host.example"), intent.getData());
    }

    /** Stop after the performance was ended elsewhere: the server refuses, the fail dialog shows. */
    @Test
    public void stopWithoutRunningPerformanceFails() throws Exception {
        MainPageActivity first = logInArtist();
        openWorkArea(first);
        startPerformance(first);
        MainPageActivity second = logInElsewhere(PHONE, PASSWORD);
        openWorkArea(second);
        second.findViewById(R.id.stop_performance_button).performClick();
        waitFor(() -> earned(second).startsWith("Заработано за выступление: "));

        first.findViewById(R.id.stop_performance_button).performClick();
        waitFor(() -> first.getSupportFragmentManager().findFragmentByTag("error_operation") != null);
        assertFalse(earned(first).startsWith("Заработано"));
    }
}
