/*
 * Lists the calls the change-password presenter makes on its dialog: per-field error messages, a
 * failure dialog with a message id, and the success callback. The interface default is
 * AddToEndSingleStrategy. Each method overrides it with SkipStrategy, so none of these calls is
 * stored for replay to a view that attaches later.
 */
package ru.fenvotro.views.main_page.profile.listener_profile.change_password_dialog;

import android.support.annotation.StringRes;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

/**
 * Any method added later without its own annotation gets this default and will be replayed to
 * views that attach later.
 */
@StateStrategyType(AddToEndSingleStrategy.class)
public interface ChangePasswordDialogView extends MvpView {

    @StateStrategyType(SkipStrategy.class)
    void showCurrentPasswordLayoutException(@StringRes int stringExceptionId);

    @StateStrategyType(SkipStrategy.class)
    void showNewPasswordLayoutException(@StringRes int stringExceptionId);

    @StateStrategyType(SkipStrategy.class)
    void showConfirmedNewPasswordLayoutException(@StringRes int stringExceptionId);

    @StateStrategyType(SkipStrategy.class)
    void showFailDialog(int dialogErrorMessageId);

    @StateStrategyType(SkipStrategy.class)
    void onSuccessChangePassword();
}
