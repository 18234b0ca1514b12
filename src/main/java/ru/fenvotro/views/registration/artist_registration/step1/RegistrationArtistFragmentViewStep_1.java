/*
 * Declares the calls a presenter may make on the first artist registration screen: eight field
 * error messages passed as string resource ids, and one call to show a birthday text. The strategy
 * annotations decide which of these the paired state class keeps for replay.
 */
package ru.fenvotro.views.registration.artist_registration.step1;

import android.support.annotation.StringRes;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

/**
 * This is the default for methods without their own annotation, so only showBirthdayDate is kept,
 * as a single latest copy.
 */
@StateStrategyType(value = AddToEndSingleStrategy.class)
public interface RegistrationArtistFragmentViewStep_1 extends MvpView {

    /**
     * Error messages use the skip strategy, so they reach only the views attached when they are
     * raised.
     */
    @StateStrategyType(value = SkipStrategy.class)
    void showCheckNameLayoutException(@StringRes int stringExceptionId);

    @StateStrategyType(value = SkipStrategy.class)
    void showCheckSurnameLayoutException(@StringRes int stringExceptionId);

    @StateStrategyType(value = SkipStrategy.class)
    void showCheckNicknameLayoutException(@StringRes int stringExceptionId);

    @StateStrategyType(value = SkipStrategy.class)
    void showCheckCountryLayoutException(@StringRes int stringExceptionId);

    @StateStrategyType(value = SkipStrategy.class)
    void showCheckCityLayoutException(@StringRes int stringExceptionId);

    @StateStrategyType(value = SkipStrategy.class)
    void showCheckBirthdayLayoutException(@StringRes int stringExceptionId);

    @StateStrategyType(value = SkipStrategy.class)
    void showCheckMusicalInstrumentLayoutException(@StringRes int stringExceptionId);

    @StateStrategyType(value = SkipStrategy.class)
    void showCheckGenreLayoutException(@StringRes int stringExceptionId);

    void showBirthdayDate(String currentDate);
}
