/*
 * Declares what the set-password presenter may ask its view to show. Commands are kept for replay
 * by default, but both error methods override that with SkipStrategy, so an error is not shown
 * again after the view is re-created.
 */
package ru.fenvotro.views.authorization.set_registration_password;

import android.support.annotation.StringRes;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

@StateStrategyType(AddToEndSingleStrategy.class)
public interface SetPasswordView extends MvpView {

    @StateStrategyType(SkipStrategy.class)
    void showPasswordLayoutException(@StringRes int stringExceptionId);

    @StateStrategyType(SkipStrategy.class)
    void showConfirmPasswordLayoutException(@StringRes int stringExceptionId);
}
