/*
 * Declares the screen operations the phone-check presenter can request. The Moxy annotations
 * decide which calls survive view recreation and which reach only the views attached at call time.
 */
package ru.fenvotro.views.authorization.check_phone;

import android.support.annotation.StringRes;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import ru.fenvotro.models.beans.UserBean;

/**
 * Methods without their own annotation (the timer, resend button and progress calls) inherit
 * AddToEndSingleStrategy; every other method opts out with SkipStrategy.
 */
@StateStrategyType(value = AddToEndSingleStrategy.class)
public interface CheckPhoneFragmentView extends MvpView {

    @StateStrategyType(SkipStrategy.class)
    void updateUIVerificationFailedFragment();

    @StateStrategyType(SkipStrategy.class)
    void updateUICodeSentFragment();

    void showResendSMSTimer(String timeRemaining);

    void showResendSMSButton();

    void showProgress();

    void hideProgress();

    @StateStrategyType(SkipStrategy.class)
    void updateUIOnCompleteFragment();

    @StateStrategyType(SkipStrategy.class)
    void showPhoneNumberException(@StringRes int stringExceptionId);

    @StateStrategyType(SkipStrategy.class)
    void showFailDialog(@StringRes int errorText);

    @StateStrategyType(SkipStrategy.class)
    void openMainPage(UserBean user);

    @StateStrategyType(SkipStrategy.class)
    void onStartRegistration();

}
