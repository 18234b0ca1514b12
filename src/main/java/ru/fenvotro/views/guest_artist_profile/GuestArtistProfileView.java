package ru.fenvotro.views.guest_artist_profile;

import android.graphics.Bitmap;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import ru.fenvotro.models.beans.GuestProfileArtistBean;

/**
 * By default each command keeps only its latest call and is replayed to a view when it attaches.
 */
@StateStrategyType(AddToEndSingleStrategy.class)
public interface GuestArtistProfileView extends MvpView {

    /**
     * Fail dialogs are not kept, so a recreated view does not show them again.
     */
    @StateStrategyType(SkipStrategy.class)
    void onShowFailDialog(int messageId);

    void onShowProgress();

    void onHideProgress();

    void onAvatarDownloaded(Bitmap bitmap, String userName);

    void onSetFields(GuestProfileArtistBean artistBean);
}
