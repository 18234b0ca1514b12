package ru.fenvotro.views.guest_artist_profile;

import android.graphics.Bitmap;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import ru.fenvotro.models.beans.GuestProfileArtistBean;

/**
 * By default each command keeps only its latest call and is replayed to a view when it attaches.
 */
@StateStrategyType(AddToEndSingleStrategy.class)
public interface GuestArtistProfileView extends MvpView {

    /**
     * Shown once: a fail dialog raised before the view attaches (the network check runs from
     * onViewCreated) waits for it, and a recreated view does not show it again.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void onShowFailDialog(int messageId);

    void onShowProgress();

    void onHideProgress();

    void onAvatarDownloaded(Bitmap bitmap, String userName);

    void onSetFields(GuestProfileArtistBean artistBean);
}
