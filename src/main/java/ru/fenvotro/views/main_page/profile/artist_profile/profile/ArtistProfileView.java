/*
 * Contract for the artist profile screen, driven by a presenter through the generated state class.
 * It covers progress, the avatar, edit and save modes, per-field validation errors and the current
 * field values. The interface-level default keeps the latest call of each method for replay.
 * Methods marked with SkipStrategy reach only views attached at call time.
 */
package ru.fenvotro.views.main_page.profile.artist_profile.profile;

import android.graphics.Bitmap;
import android.support.annotation.StringRes;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

/**
 * Default for every method without its own annotation: one stored call per method, replayed to a
 * view that attaches later.
 */
@StateStrategyType(value = AddToEndSingleStrategy.class)
public interface ArtistProfileView extends MvpView {
    void showProgress();

    void hideProgress();

    /**
     * A one-off error dialog that is not restored when the view is recreated.
     */
    @StateStrategyType(value = SkipStrategy.class)
    void showFailDialog(@StringRes int dialogErrorMessageId);

    void onAvatarDownloaded(Bitmap bm);

    void onEditFields();

    void onSaveFields();

    /**
     * Each field error takes a string resource id and is shown once, not replayed.
     */
    @StateStrategyType(value = SkipStrategy.class)
    void showNameLayoutException(@StringRes int stringExceptionId);

    @StateStrategyType(value = SkipStrategy.class)
    void showSurnameLayoutException(@StringRes int stringExceptionId);

    @StateStrategyType(value = SkipStrategy.class)
    void showNicknameLayoutException(@StringRes int stringExceptionId);

    @StateStrategyType(value = SkipStrategy.class)
    void showBirthdayLayoutException(@StringRes int stringExceptionId);

    @StateStrategyType(value = SkipStrategy.class)
    void showCityLayoutException(@StringRes int stringExceptionId);

    @StateStrategyType(value = SkipStrategy.class)
    void showCountryLayoutException(@StringRes int stringExceptionId);

    @StateStrategyType(value = SkipStrategy.class)
    void showEmailLayoutException(@StringRes int stringExceptionId);

    void showBirthdayDate(String fullDate);

    /**
     * Success notices are one-shot so that recreating the view does not show them again.
     */
    @StateStrategyType(value = SkipStrategy.class)
    void onSuccessAvatarUploaded();

    @StateStrategyType(value = SkipStrategy.class)
    void onSuccessPersonalFieldsUpdated();

    /**
     * Every value arrives as a String in a single call, so the view updates all fields at once.
     */
    void onUpdateCurrentFieldsValue(String currentSurname, String currentName, String currentNick, String currentPatronymic,
                                    String currentFullBd, String currentCountry, String currentCity, String currentEmail,
                                    String currentVkLink, String currentWhatsAppNumber, String currentPublicNameType);
}
