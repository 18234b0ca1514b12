/*
 * Sits between SetPasswordPresenter and its attached views. Each view method wraps its argument in
 * a command object, notifies the command queue before and after applying it, and calls the same
 * method on every attached view. Both commands use SkipStrategy, so they are not kept for replay.
 * If no view is attached at the moment of the call, the method returns early and the error is
 * dropped; a view attached later never shows it.
 */
package ru.fenvotro.views.authorization.set_registration_password;

import android.support.annotation.StringRes;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

public class SetPasswordView$$State extends MvpViewState<SetPasswordView> implements SetPasswordView {
  @Override
  public void showPasswordLayoutException(@StringRes int stringExceptionId) {
    SetPasswordView$$State.ShowPasswordLayoutExceptionCommand showPasswordLayoutExceptionCommand = new SetPasswordView$$State.ShowPasswordLayoutExceptionCommand(stringExceptionId);
    // beforeApply lets the strategy decide whether the command is stored; with SkipStrategy it is
    // not.
    this.mViewCommands.beforeApply(showPasswordLayoutExceptionCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(SetPasswordView view : mViews) {
      view.showPasswordLayoutException(stringExceptionId);
    }

    // Not reached when no view was attached, because the method has already returned.
    this.mViewCommands.afterApply(showPasswordLayoutExceptionCommand);
  }

  @Override
  public void showConfirmPasswordLayoutException(@StringRes int stringExceptionId) {
    SetPasswordView$$State.ShowConfirmPasswordLayoutExceptionCommand showConfirmPasswordLayoutExceptionCommand = new SetPasswordView$$State.ShowConfirmPasswordLayoutExceptionCommand(stringExceptionId);
    this.mViewCommands.beforeApply(showConfirmPasswordLayoutExceptionCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(SetPasswordView view : mViews) {
      view.showConfirmPasswordLayoutException(stringExceptionId);
    }

    this.mViewCommands.afterApply(showConfirmPasswordLayoutExceptionCommand);
  }

  /**
   * Holds the error string id so that apply can repeat the call on a given view.
   */
  public class ShowConfirmPasswordLayoutExceptionCommand extends ViewCommand<SetPasswordView> {
    public final int stringExceptionId;

    ShowConfirmPasswordLayoutExceptionCommand(@StringRes int stringExceptionId) {
      // The first argument names the view method this command stands for, and the second fixes its
      // replay strategy.
      super("showConfirmPasswordLayoutException", SkipStrategy.class);
      this.stringExceptionId = stringExceptionId;
    }

    @Override
    public void apply(SetPasswordView mvpView) {
      mvpView.showConfirmPasswordLayoutException(stringExceptionId);
    }
  }

  public class ShowPasswordLayoutExceptionCommand extends ViewCommand<SetPasswordView> {
    public final int stringExceptionId;

    ShowPasswordLayoutExceptionCommand(@StringRes int stringExceptionId) {
      super("showPasswordLayoutException", SkipStrategy.class);
      this.stringExceptionId = stringExceptionId;
    }

    @Override
    public void apply(SetPasswordView mvpView) {
      mvpView.showPasswordLayoutException(stringExceptionId);
    }
  }
}
