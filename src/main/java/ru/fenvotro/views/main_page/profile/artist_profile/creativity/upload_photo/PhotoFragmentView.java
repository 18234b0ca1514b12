/*
 * Lists the calls the presenter makes on its view. The interface-level AddToEndSingleStrategy
 * applies only to showProgress and hideProgress, so a re-attached view gets its last progress
 * state back. The dialogs and list edits use SkipStrategy and reach only views attached at the
 * time.
 */
package ru.fenvotro.views.main_page.profile.artist_profile.creativity.upload_photo;

import android.support.annotation.StringRes;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

@StateStrategyType(AddToEndSingleStrategy.class)
public interface PhotoFragmentView extends MvpView {

    @StateStrategyType(SkipStrategy.class)
    void onSuccessPhotoUploaded();

    @StateStrategyType(SkipStrategy.class)
    void onUpdatePhotosList(final String photoUrl);

    @StateStrategyType(SkipStrategy.class)
    void showFailDialog(@StringRes final int messageId);

    void showProgress();

    void hideProgress();

    @StateStrategyType(SkipStrategy.class)
    void onSuccessDeletePhoto();

    @StateStrategyType(SkipStrategy.class)
    void onDeletedPhotoFromList(final String photoUrl);
}
