/*
 * Declares the calls a presenter can make on the artist registration step-two screen, each tagged
 * with how its state class treats the call when no view is attached.
 */
package ru.fenvotro.views.registration.artist_registration.step2;

import android.support.annotation.StringRes;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import ru.fenvotro.models.beans.UserBean;

/**
 * Methods without their own annotation take AddToEndSingleStrategy from here, so field visibility
 * and progress state are replayed to a reattached view. Dialogs, error messages, checkbox prompts
 * and navigation use SkipStrategy and are delivered only once.
 */
@StateStrategyType(value = AddToEndSingleStrategy.class)
public interface RegistrationArtistFragmentViewStep_2 extends MvpView {

    @StateStrategyType(value = SkipStrategy.class)
    void showFailDialog(@StringRes int errorText);

    @StateStrategyType(value = SkipStrategy.class)
    void showEmailLayoutException(@StringRes int stringExceptionId);

    @StateStrategyType(value = SkipStrategy.class)
    void showInviteLayoutException(@StringRes int stringExceptionId);

    void showSocialNetworkValueFields();

    void hideSocialNetworkValueFields(String currentSocialNetwork);

    void showProgress();

    void hideProgress();

    @StateStrategyType(value = SkipStrategy.class)
    void showCheckedAgreementPersonalData();

    @StateStrategyType(value = SkipStrategy.class)
    void showCheckedArtistContract();

    @StateStrategyType(value = SkipStrategy.class)
    void openMainPage(UserBean bean);
}
