/*
 * Tests adding and deleting photos on the artist's creativity page, along with upload and delete
 * failures; the camera, gallery and downloads are answered through the test base. The photo pager
 * holds an add page at position 0 and one page per photo after it, so its count is the number of
 * photos plus one. photoPage finds a page by the position argument of its fragment. shownWidth
 * reads the width of the loaded bitmap, so each photo is recognised by the size it was given. A
 * failure has to show the error dialog and leave the counts and the avatar as they were.
 */
package ru.fenvotro.views.main_page.profile.artist_profile.creativity.upload_photo;

import android.Manifest;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;

import ru.fenvotro.R;
import ru.fenvotro.views.main_page.MainPageActivity;
import ru.fenvotro.views.main_page.profile.artist_profile.ArtistProfileTestBase;
import ru.fenvotro.views.main_page.profile.artist_profile.creativity.ArtistCreativityFragment;
import ru.fenvotro.views.main_page.profile.artist_profile.profile.ArtistProfileFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class PhotoFragmentUplTest extends ArtistProfileTestBase {

    /** J35: a photo from the camera (camera and storage allowed on asking) joins the photo pager. */
    @Test
    public void photoFromCameraJoinsThePager() throws Exception {
        registerArtist("artist");
        MainPageActivity page = openCreativityTab();
        View creativity = find(page, ArtistCreativityFragment.class).getView();
        ViewPager pager = creativity.findViewById(R.id.photo_view_pager);
        // The add control is found through the pager, on its page 0.
        pager.findViewById(R.id.add).performClick();
        clickInDialog(page, "create_photo_dialog", R.id.camera);
        // The camera and storage permissions are granted when the app asks for them.
        answerPermissions(page, true);
        // A 9-wide photo, so its page can be recognised by width 9.
        answerCamera(page, 9, 6);
        assertEquals("Фотография загружена", dialogMessage(page, "success_operation"));
        // The count is the add page plus the new photo.
        assertEquals(2, pager.getAdapter().getCount());

        // The arrow moves to page 1, which is the first photo.
        creativity.findViewById(R.id.right_arrow_photo).performClick();
        assertEquals(9, shownWidth(photoPage(page, 1)));
    }

    /**
     * J36: of two photos (from the gallery and the downloads), the first is deleted from its page:
     * it leaves the pager and the server, and the second takes its page.
     */
    @Test
    public void deletedPhotoLeavesThePager() throws Exception {
        registerArtist("artist");
        // Storage is allowed beforehand, so no permission prompt comes up during these uploads.
        allow(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainPageActivity page = openCreativityTab();
        View creativity = find(page, ArtistCreativityFragment.class).getView();
        ViewPager pager = creativity.findViewById(R.id.photo_view_pager);
        // Widths 4 and 5 mark the two photos: 4 comes from the gallery and 5 from the downloads.
        for (int width : new int[]{4, 5}) {
            // Each photo is added from page 0, the add page.
            photoPage(page, 0).findViewById(R.id.add).performClick();
            clickInDialog(page, "create_photo_dialog", R.id.gallery);
            if (width == 4) {
                answerGallery(page, width, width);
            } else {
                answerDownloads(page, width, width);
            }
            assertEquals("Фотография загружена", dialogMessage(page, "success_operation"));
        }

        creativity.findViewById(R.id.right_arrow_photo).performClick();
        // Page 1 holds the width-4 photo, which is the one deleted.
        photoPage(page, 1).findViewById(R.id.delete).performClick();
        assertEquals("Фотография удалена", dialogMessage(page, "success_operation"));
        // Three pages before the delete and two after it: the add page and the width-5 photo.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(5, shownWidth(photoPage(page, 1)));

        // A new login shows the server's list of photos, not the one held on the device.
        MainPageActivity again = openCreativityTab();
        assertEquals(2, ((ViewPager) find(again, ArtistCreativityFragment.class).getView()
                .findViewById(R.id.photo_view_pager)).getAdapter().getCount());
        assertEquals(5, shownWidth(photoPage(again, 1)));
    }

    /**
     * Upload and delete failures: the server answers ERROR to an avatar and to a photo the camera
     * left empty, and is gone when a photo is deleted: each time the fail dialog, nothing changes.
     */
    @Test
    public void uploadAndDeleteFailures() throws Exception {
        registerArtist("artist");
        // The permissions are granted up front, so the failure paths don't stop at a prompt.
        allow(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainPageActivity page = openProfileTab();
        View profile = find(page, ArtistProfileFragment.class).getView();
        profile.findViewById(R.id.fab).performClick();
        clickInDialog(page, "create_avatar_dialog", R.id.camera);
        // An empty zero-by-zero photo, which the server answers with ERROR.
        answerCamera(page, 0, 0);
        assertEquals("Не удалось выполнить запрос", dialogMessage(page, "error_operation"));
        // A failed avatar upload leaves the avatar view with no image.
        assertNull(((ImageView) profile.findViewById(R.id.user_avatar)).getDrawable());

        ((ViewGroup) ((TabLayout) page.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(1).performClick();
        // The creativity tab is opened through the tab strip of the same page, not by logging in
        // again.
        View creativity = find(page, ArtistCreativityFragment.class).getView();
        ViewPager pager = creativity.findViewById(R.id.photo_view_pager);
        pager.findViewById(R.id.add).performClick();
        clickInDialog(page, "create_photo_dialog", R.id.camera);
        answerCamera(page, 0, 0);
        assertEquals("Не удалось выполнить запрос", dialogMessage(page, "error_operation"));
        // Only the add page is left, because the failed photo was not added.
        assertEquals(1, pager.getAdapter().getCount());

        pager.findViewById(R.id.add).performClick();
        clickInDialog(page, "create_photo_dialog", R.id.gallery);
        answerGallery(page, 4, 4);
        assertEquals("Фотография загружена", dialogMessage(page, "success_operation"));
        // The stub server is stopped, so the delete request cannot be answered.
        mServer.stop();
        creativity.findViewById(R.id.right_arrow_photo).performClick();
        photoPage(page, 1).findViewById(R.id.delete).performClick();
        assertEquals("Не удалось выполнить запрос", dialogMessage(page, "error_operation"));
        // The photo stays in the pager after the failed delete.
        assertEquals(2, pager.getAdapter().getCount());
    }

    /** The page of the photo pager at the position: 0 the add page, n the n-th photo. */
    private static View photoPage(MainPageActivity page, int position) {
        // Fragments without a view are skipped; the position argument of the fragment tells which
        // page it is.
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PhotoFragmentUpl && fragment.getView() != null
                    && fragment.getArguments().getInt("position") == position) {
                return fragment.getView();
            }
        }
        // Failing here names the missing position instead of running into a null view later.
        throw new AssertionError("no page " + position);
    }

    /** The width of the photo the page shows, once it has come. */
    private static int shownWidth(View photoPage) {
        // The image view of a photo page carries the add id.
        ImageView photo = photoPage.findViewById(R.id.add);
        // The width is read only once a bitmap drawable has arrived.
        waitWhileTimePasses(() -> photo.getDrawable() instanceof BitmapDrawable);
        return ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth();
    }
}
