package ru.fenvotro.views.guest_artist_profile;

import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import org.json.JSONObject;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import ru.fenvotro.AppTest;
import ru.fenvotro.R;
import ru.fenvotro.views.main_page.MainPageActivity;
import ru.fenvotro.views.main_page.choose_donate_amount.ChooseDonateAmountDialogFragment;
import ru.fenvotro.views.main_page.perfomance.ActiveArtistsIntentService;
import ru.fenvotro.views.main_page.perfomance.PerformanceFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class GuestArtistProfileFragmentTest extends AppTest {

    /** A musician (id 1) performs; returns the session of the musician's own phone. */
    private String musicianPerforms() throws Exception {
        registerOnServer("ARTIST", "+79160000001", "artpass1", "nickname", "Ваня", "creativity", "musician",
                "instrument", "Гитара", "genre", "Рок", "vk", "vk.com/vanya", "wapp", "+79160000009");
        return startPerformance("+79160000001", "artpass1", 55.75, 37.61);
    }

    /** A listener taps the marker of artist 1 on the map. */
    private MainPageActivity openProfileFromMap() throws Exception {
        MainPageActivity activity = openMapAsListener();
        markersOf(activity, 1).get(0).performClick();
        waitForScreen(activity, GuestArtistProfileFragment.class);
        return activity;
    }

    /**
     * J25: tapping a performer's marker opens the artist's profile: fields and avatar (whose load
     * outlives a garbage collection).
     */
    @Test
    public void markerOpensArtistProfile() throws Exception {
        uploadImage("mapi/user/avatar.upload", musicianPerforms(), "avatar");
        MainPageActivity activity = openProfileFromMap();
        waitFor(() -> texts(current(activity).getView()).contains("Рок"));
        List<String> shown = texts(current(activity).getView());
        assertTrue(shown.containsAll(Arrays.asList("Ваня", "musician", "Гитара")));
        assertFalse(shown.contains("vk.com/vanya"));
        ImageView avatar = activity.findViewById(R.id.user_avatar);
        collectGarbage();
        waitWhileTimePasses(() -> avatar.getDrawable() != null);
        assertTrue(activity.findViewById(R.id.donateButton).isShown());
    }

    /** J26: a donation the billing accepts shows the success dialog. */
    @Test
    public void donationFromProfileSucceeds() throws Exception {
        musicianPerforms();
        MainPageActivity activity = openProfileFromMap();
        mServer.setDonatePaid(true);
        donate(activity, "150");
        assertTrue(waitForDialog(activity, "success_operation").contains(activity.getString(R.string.success_operation_message)));
    }

    /**
     * Contacts show when the artist takes orders; the photo pager pages with its arrows, which go
     * grey at the ends; Back returns to the map with the own position and the artist again, and
     * the photo pages go with the profile.
     */
    @Test
    public void orderableArtistShowsContactsAndPhotos() throws Exception {
        String session = musicianPerforms();
        callServer("mapi/artist/editing/orderable.change", new JSONObject().put("sessionId", session).put("orderable", true));
        uploadImage("mapi/artist/editing/photos.upload", session, "image");
        uploadImage("mapi/artist/editing/photos.upload", session, "image");
        MainPageActivity activity = openProfileFromMap();
        waitFor(() -> texts(current(activity).getView()).contains("vk.com/vanya"));
        assertTrue(texts(current(activity).getView()).containsAll(Arrays.asList(
                activity.getString(R.string.main_page_ordered_message), "+79160000001", "+79160000009")));

        ViewPager photos = activity.findViewById(R.id.photo_pager);
        View left = activity.findViewById(R.id.left_arrow_photo);
        View right = activity.findViewById(R.id.right_arrow_photo);
        assertEquals(2, photos.getAdapter().getCount());
        waitWhileTimePasses(() -> ((ImageView) photos.findViewById(R.id.photo)).getDrawable() != null);
        assertEquals(0, photos.getCurrentItem());
        right.performClick();
        assertEquals(1, photos.getCurrentItem());
        assertFalse(right.isEnabled());
        assertTrue(left.isEnabled());
        left.performClick();
        assertEquals(0, photos.getCurrentItem());
        assertFalse(left.isEnabled());
        assertTrue(right.isEnabled());

        activity.onBackPressed();
        waitForScreen(activity, PerformanceFragment.class);
        assertFalse(activity.findViewById(R.id.donateButton).isShown());
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            assertFalse(fragment instanceof PhotoFragment);
        }
        runService(activity, ActiveArtistsIntentService.class);
        waitFor(() -> markersOf(activity, 1).size() == 1 && ((android.view.ViewGroup) activity.findViewById(R.id.map)).getChildCount() == 2);
    }

    /**
     * The amount must be above zero (the dialog stays with the field error); the billing's default
     * answer (unpaid) shows the fail dialog; without a network nothing is sent.
     */
    @Test
    public void donationRulesAndFailures() throws Exception {
        musicianPerforms();
        MainPageActivity activity = openProfileFromMap();
        ChooseDonateAmountDialogFragment dialog = donate(activity, "0");
        assertTrue(dialog.getDialog().isShowing());
        assertEquals(activity.getString(R.string.choose_donate_amount_invalid),
                ((TextInputLayout) dialog.getDialog().findViewById(R.id.amount_layout)).getError().toString());
        donate(activity, "");
        assertTrue(dialog.getDialog().isShowing());

        donate(activity, "100");
        assertTrue(waitForDialog(activity, "error_operation").contains(activity.getString(R.string.request_fail_message)));
        closeDialog(activity, "error_operation");

        setOnline(false);
        donate(activity, "100");
        assertTrue(waitForDialog(activity, "error_operation").contains(activity.getString(R.string.network_error)));
    }

    /**
     * Without a network the profile is not asked for: the network error shows, no photos, and the
     * right arrow has nothing to move to.
     */
    @Test
    public void profileWithoutNetworkShowsNetworkError() throws Exception {
        musicianPerforms();
        MainPageActivity activity = openMapAsListener();
        setOnline(false);
        markersOf(activity, 1).get(0).performClick();
        waitForScreen(activity, GuestArtistProfileFragment.class);
        assertTrue(waitForDialog(activity, "error_operation").contains(activity.getString(R.string.network_error)));
        assertFalse(activity.findViewById(R.id.photo_pager).isShown());
        activity.findViewById(R.id.right_arrow_photo).performClick();
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.photo_pager)).getCurrentItem());
    }
}
