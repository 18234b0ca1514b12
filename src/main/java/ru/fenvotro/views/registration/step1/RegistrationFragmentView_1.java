/*
 * Declares the calls a presenter makes on the first registration step's screen, and marks each one
 * as either kept for replay to a reattached view or delivered only once.
 */
package ru.fenvotro.views.registration.step1;

import android.support.annotation.StringRes;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

/**
 * This default applies to methods without their own annotation, which covers only the timer and
 * resend-button calls; every other method here overrides it with SkipStrategy.
 */
@StateStrategyType(value = AddToEndSingleStrategy.class)
public interface RegistrationFragmentView_1
    extends MvpView {

  @StateStrategyType(value = SkipStrategy.class)
  void showPasswordLayoutException(@StringRes int stringExceptionId);

  @StateStrategyType(value = SkipStrategy.class)
  void showConfirmPasswordLayoutException(@StringRes int stringExceptionId);

  @StateStrategyType(value = SkipStrategy.class)
  void showPhoneNumberException(@StringRes int stringExceptionId);

  void showResendSMSTimer(final String seconds);

  void showResendSMSButton();

  @StateStrategyType(value = SkipStrategy.class)
  void showFailDialog(@StringRes int errorText);

  @StateStrategyType(value = SkipStrategy.class)
  void updateUIVerificationFailedFragment();

  @StateStrategyType(value = SkipStrategy.class)
  void updateUICodeSentFragment();

  @StateStrategyType(value = SkipStrategy.class)
  void updateUIOnCompleteFragment();
}
