/*
 * Declares the calls a presenter makes on the listener profile screen and how each call is kept
 * for views that attach later.
 */
package ru.fenvotro.views.main_page.profile.listener_profile;

import android.graphics.Bitmap;
import android.support.annotation.StringRes;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

/**
 * AddToEndSingleStrategy is the default for every method without its own annotation: progress,
 * avatar, field values and edit/save mode keep their latest call for replay.
 */
@StateStrategyType(AddToEndSingleStrategy.class)
public interface ListenerProfileView extends MvpView {

    void showProgress();
    void hideProgress();
    /**
     * One-off dialogs, success notices and field errors use SkipStrategy, so they are never
     * queued.
     */
    @StateStrategyType(SkipStrategy.class)
    void showFailDialog(int dialogErrorMessageId);
    void onDownloadedAvatar(Bitmap bitmap);
    @StateStrategyType(SkipStrategy.class)
    void onSuccessAvatarUploaded();
    @StateStrategyType(SkipStrategy.class)
    void onSuccessPersonalFieldsUpdated();
    void onUpdateCurrentFieldsValue(String country, String city, String email);

    void onEditFields();
    void onSaveFields();

    @StateStrategyType(SkipStrategy.class)
    void showCountryLayoutException(@StringRes int stringExceptionId);
    @StateStrategyType(SkipStrategy.class)
    void showCityLayoutException(@StringRes int stringExceptionId);
    @StateStrategyType(SkipStrategy.class)
    void showEmailLayoutException(@StringRes int stringExceptionId);
}
