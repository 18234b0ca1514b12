/*
 * Drives the main page after log in, for a listener and for an artist, through Robolectric: bottom
 * navigation, drawer items, the logout question and error dialogs. Three helpers act on the live
 * UI: tapDrawerItem finds a drawer entry by menu id and clicks it, answerLogout presses a button
 * of the newest alert dialog, and sendFeedback fills the feedback form and submits it. Failures
 * come two ways: mServer.stop() keeps the device online so a request fails with the request-fail
 * message, while setOnline(false) produces the network error. Feedback and logout results both
 * show in a dialog tagged "error_operation", so its text tells success from failure.
 */
package ru.fenvotro.views.main_page;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.internal.NavigationMenuItemView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import ru.fenvotro.AppTest;
import ru.fenvotro.R;
import ru.fenvotro.views.main_page.artist_work_area.ArtistWorkAreaFragment;
import ru.fenvotro.views.main_page.drawer_menu.about_app.AboutAppFragment;
import ru.fenvotro.views.main_page.drawer_menu.feedback.FeedbackFragment;
import ru.fenvotro.views.main_page.finance.listener_finance.ListenerFinanceFragment;
import ru.fenvotro.views.main_page.perfomance.PerformanceFragment;
import ru.fenvotro.views.main_page.profile.listener_profile.ListenerProfileFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainPageActivityTest extends AppTest {

    /** Taps the drawer's item with the menu id. */
    private static void tapDrawerItem(MainPageActivity activity, int itemId) {
        // The navigation view's first child holds the menu's item views; only
        // NavigationMenuItemView children carry item data, so other children are skipped by the
        // instanceof check.
        ViewGroup items = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.navigation)).getChildAt(0);
        for (int i = 0; i < items.getChildCount(); i++) {
            View item = items.getChildAt(i);
            if (item instanceof NavigationMenuItemView
                    && ((NavigationMenuItemView) item).getItemData().getItemId() == itemId) {
                item.performClick();
                waitFor(() -> true);
                return;
            }
        }
        // An id with no matching item fails the test with that id rather than passing without a
        // click.
        throw new AssertionError("no drawer item " + itemId);
    }

    /**
     * Robolectric returns the most recently created alert dialog, so this must follow the action
     * that asks to log out; the isShowing check fails if that dialog was already dismissed.
     */
    private static void answerLogout(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        waitFor(() -> true);
    }

    /**
     * type is the spinner position of the feedback type; the tests use positions 0, 1 and 2.
     */
    private static void sendFeedback(MainPageActivity activity, int type, String text) {
        ((Spinner) activity.findViewById(R.id.spinner)).setSelection(type);
        ((EditText) activity.findViewById(R.id.text)).setText(text);
        activity.findViewById(R.id.send_feedback).performClick();
    }

    /** J19: the listener's bottom navigation; each tab shows its screen. */
    @Test
    public void listenerTabsShowTheirScreens() throws Exception {
        MainPageActivity activity = logInListener();
        assertTrue(current(activity) instanceof ListenerProfileFragment);
        activity.findViewById(R.id.performance_item).performClick();
        waitForScreen(activity, PerformanceFragment.class);
        activity.findViewById(R.id.finance_item).performClick();
        waitForScreen(activity, ListenerFinanceFragment.class);
        activity.findViewById(R.id.profile_item).performClick();
        waitForScreen(activity, ListenerProfileFragment.class);
        // A listener's navigation has no work-area item, so the lookup gives null; the artist test
        // checks the locator item in the same way.
        assertNull(activity.findViewById(R.id.work_area_item));
    }

    /**
     * The artist's navigation: the map first, the profile tabs in the pager, the work area hides
     * them; Back goes to the profile item and there asks to log out.
     */
    @Test
    public void artistTabsAndBack() throws Exception {
        registerOnServer("ARTIST", "+79160000001", "artpass1", "nickname", "Ваня", "creativity", "musician");
        MainPageActivity activity = logIn("9160000001", "artpass1");
        assertTrue(current(activity) instanceof PerformanceFragment);
        assertNull(activity.findViewById(R.id.locator_item));
        activity.findViewById(R.id.profile_item).performClick();
        ViewPager tabs = activity.findViewById(R.id.view_pager);
        // The artist's profile tabs live in a ViewPager, not in the fragment container, so current
        // is null while they are shown.
        waitFor(() -> tabs.isShown() && current(activity) == null);
        assertEquals(3, tabs.getAdapter().getCount());
        activity.findViewById(R.id.work_area_item).performClick();
        waitForScreen(activity, ArtistWorkAreaFragment.class);
        assertFalse(tabs.isShown());

        // The first Back leaves the work area for the profile tabs without a dialog; a null latest
        // dialog proves none has been created so far.
        activity.onBackPressed();
        waitFor(tabs::isShown);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The second Back, now on the profile item, asks to log out.
        activity.onBackPressed();
        answerLogout(DialogInterface.BUTTON_POSITIVE);
        waitFor(activity::isFinishing);
    }

    /** J20: the drawer's "About app" opens the about screen. */
    @Test
    public void drawerOpensAboutApp() throws Exception {
        MainPageActivity activity = logInListener();
        tapDrawerItem(activity, R.id.about_app);
        waitForScreen(activity, AboutAppFragment.class);
        assertTrue(texts(current(activity).getView()).contains(activity.getString(R.string.about_app_text)));
    }

    /** J21: the drawer's rating item opens the app's page in the market; without a market app, nothing. */
    @Test
    public void drawerRateOpensMarket() throws Exception {
        MainPageActivity activity = logInListener();
        tapDrawerItem(activity, R.id.evaluation);
        // getNextStartedActivity takes the intent off Robolectric's queue, so the later null shows
        // that the second tap started nothing.
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=ru.fenvotro", market.getDataString());

        // With checkActivities on, Robolectric's startActivity throws ActivityNotFoundException
        // for an intent no activity resolves, which is what happens with no market app; the
        // activity must survive it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tapDrawerItem(activity, R.id.evaluation);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    /** J22: feedback of a chosen type with a text is sent; the success dialog shows. */
    @Test
    public void feedbackSentShowsSuccess() throws Exception {
        MainPageActivity activity = logInListener();
        tapDrawerItem(activity, R.id.feedback);
        waitForScreen(activity, FeedbackFragment.class);
        sendFeedback(activity, 1, "Не приходят деньги");
        // The success text arrives in the dialog tagged "error_operation", the same tag the
        // failures use.
        assertTrue(waitForDialog(activity, "error_operation").contains(activity.getString(R.string.success_sent_feedback)));
        waitFor(() -> current(activity) instanceof ListenerProfileFragment);
    }

    /** J23: log out from the drawer: confirmed, the server ends the session and the app finishes. */
    @Test
    public void logoutFromDrawerFinishesApp() throws Exception {
        MainPageActivity activity = logInListener();
        // The session id is read from the same preference file and key the app stores it under, so
        // the server can be asked about it directly.
        JSONObject session = new JSONObject().put("sessionId", activity
                .getSharedPreferences("session_id_pref", Context.MODE_PRIVATE).getString("sessionId", null));
        // The server answers "enter" with SUCCESS for this session before logout and with ERROR
        // after it, which shows that the server ended the session and not only the app.
        assertEquals("SUCCESS", callServer("enter", session).getString("status"));
        tapDrawerItem(activity, R.id.logout);
        answerLogout(DialogInterface.BUTTON_POSITIVE);
        waitFor(activity::isFinishing);
        assertEquals("ERROR", callServer("enter", session).getString("status"));
    }

    /** J27: the listener's locator item tells that it is in development. */
    @Test
    public void locatorShowsInDevelopment() throws Exception {
        MainPageActivity activity = logInListener();
        activity.findViewById(R.id.locator_item).performClick();
        assertTrue(waitForDialog(activity, "development").contains(activity.getString(R.string.functional_on_development_text)));
    }

    /**
     * Feedback with an empty text fails and the form stays for the user to fill in; a failed
     * answer keeps it too.
     */
    @Test
    public void emptyOrFailedFeedbackShowsFailDialog() throws Exception {
        MainPageActivity activity = logInListener();
        tapDrawerItem(activity, R.id.feedback);
        sendFeedback(activity, 2, "");
        // An empty text gets the request-fail message, and the form stays open for the user to
        // fill in.
        assertTrue(waitForDialog(activity, "error_operation").contains(activity.getString(R.string.request_fail_message)));
        assertTrue(current(activity) instanceof FeedbackFragment);

        // The first dialog is closed so the next wait finds the new dialog under the same tag.
        closeDialog(activity, "error_operation");
        // With the server stopped but the device still online, the request fails and the
        // request-fail message shows, not the network error.
        mServer.stop();
        sendFeedback(activity, 0, "Приложение закрывается");
        assertTrue(waitForDialog(activity, "error_operation").contains(activity.getString(R.string.request_fail_message)));
        assertTrue(current(activity) instanceof FeedbackFragment);
    }

    /**
     * Back on the home item asks to log out; declined, nothing happens; Back elsewhere returns to
     * the home item; a logout the server cannot take shows the fail dialog and the app stays.
     */
    @Test
    public void logoutDeclinedOrFailedKeepsTheApp() throws Exception {
        MainPageActivity activity = logInListener();
        activity.onBackPressed();
        answerLogout(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.finance_item).performClick();
        waitForScreen(activity, ListenerFinanceFragment.class);
        // The dialog from the first Back is kept so the identity check below can show that Back on
        // the finance tab created no new one.
        AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
        activity.onBackPressed();
        waitForScreen(activity, ListenerProfileFragment.class);
        assertTrue(asked == ShadowAlertDialog.getLatestAlertDialog());

        // Stopping the server before the confirmed logout makes it fail, so the app shows the fail
        // dialog and keeps running.
        mServer.stop();
        activity.onBackPressed();
        answerLogout(DialogInterface.BUTTON_POSITIVE);
        assertTrue(waitForDialog(activity, "error_operation").contains(activity.getString(R.string.request_fail_message)));
        assertFalse(activity.isFinishing());
    }

    /** Without a network nothing is sent: feedback and logout show the network error. */
    @Test
    public void noNetworkShowsNetworkError() throws Exception {
        MainPageActivity activity = logInListener();
        // Offline, the network error shows instead of the request-fail message seen when only the
        // server is stopped.
        setOnline(false);
        tapDrawerItem(activity, R.id.feedback);
        sendFeedback(activity, 0, "Приложение закрывается");
        assertTrue(waitForDialog(activity, "error_operation").contains(activity.getString(R.string.network_error)));

        // Closed so that the logout's dialog, under the same tag, is the one found next.
        closeDialog(activity, "error_operation");

        tapDrawerItem(activity, R.id.logout);
        answerLogout(DialogInterface.BUTTON_POSITIVE);
        assertTrue(waitForDialog(activity, "error_operation").contains(activity.getString(R.string.network_error)));
        // The logout was confirmed, but with no network the activity must not finish.
        assertFalse(activity.isFinishing());
    }
}
