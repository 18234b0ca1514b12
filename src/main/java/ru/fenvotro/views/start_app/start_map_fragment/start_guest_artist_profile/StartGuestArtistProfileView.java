/*
 * Declares the calls made on the guest artist profile screen. The type-level
 * AddToEndSingleStrategy keeps the latest of each call for replay to a view that attaches later.
 */
package ru.fenvotro.views.start_app.start_map_fragment.start_guest_artist_profile;

import android.graphics.Bitmap;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import ru.fenvotro.models.beans.GuestProfileArtistBean;

@StateStrategyType(value = AddToEndSingleStrategy.class)
public interface StartGuestArtistProfileView extends MvpView {

    /**
     * Overrides the type-level strategy so the dialog reaches only views attached at that moment
     * and is never replayed.
     */
    @StateStrategyType(value = SkipStrategy.class)
    void onShowFailDialog(int dialogErrorMessageId);

    void onShowProgress();

    void onHideProgress();
    
    void onAvatarDownloaded(Bitmap avatarBitmap, String userName);

    void onSetFields(GuestProfileArtistBean guestProfileArtistBean);

}
