/*
 * View contract for the second registration step; it declares no commands, and its SkipStrategy
 * would keep none for replay.
 */
package ru.fenvotro.views.registration.step2;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

@StateStrategyType(value = SkipStrategy.class)
public interface RegistrationFragmentView_2 extends MvpView {
}
