/*
 * Contract the presenter uses to drive the listener registration screen: field errors, the consent
 * dialog, progress, request failures and navigation. The interface-level single-state strategy
 * applies to the two progress methods, and every other method is marked skip. So only the progress
 * state is restored when a view reattaches.
 */
package ru.fenvotro.views.registration.listener_registration;

import android.support.annotation.StringRes;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import ru.fenvotro.models.beans.UserBean;

@StateStrategyType(SingleStateStrategy.class)
public interface RegistrationListenerFragmentViewStep_1 extends MvpView {

    @StateStrategyType(value = SkipStrategy.class)
    void showCountryLayoutException(@StringRes int stringExceptionId);

    @StateStrategyType(value = SkipStrategy.class)
    void showCityLayoutException(@StringRes int stringExceptionId);

    @StateStrategyType(value = SkipStrategy.class)
    void showCheckedPersonalDataContractLayoutException();

    @StateStrategyType(value = SkipStrategy.class)
    void showEmailLayoutException(@StringRes int stringExceptionId);

    /**
     * Has no annotation of its own, so the interface default of single state applies here and to
     * hideProgress.
     */
    void showProgress();

    void hideProgress();

    @StateStrategyType(value = SkipStrategy.class)
    void showFailDialog(int errorTextId);

    @StateStrategyType(SkipStrategy.class)
    void openMainPage(UserBean userBean);

}
