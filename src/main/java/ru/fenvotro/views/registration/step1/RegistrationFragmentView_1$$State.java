/*
 * Sits between a presenter and any attached registration-step views. Each interface method wraps
 * its arguments in a command, lets the command queue apply that command's strategy, forwards the
 * call to every attached view, then reports back to the queue. Stored commands are replayed
 * through their apply methods to a view that attaches later. The timer and resend-button calls are
 * stored, keeping the latest command of each kind; the errors, the fail dialog and the three
 * UI-update calls use a skip strategy and reach only views attached at call time.
 */
package ru.fenvotro.views.registration.step1;

import android.support.annotation.StringRes;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

/**
 * The base class holds mViews, the attached views, and mViewCommands, the stored queue.
 * Implementing the view interface lets a presenter call this object as if it were the view.
 */
public class RegistrationFragmentView_1$$State
    extends MvpViewState<ru.fenvotro.views.registration.step1.RegistrationFragmentView_1>
    implements ru.fenvotro.views.registration.step1.RegistrationFragmentView_1 {

  @Override
  public void showPasswordLayoutException(int stringExceptionId) {
    RegistrationFragmentView_1$$State.ShowPasswordLayoutExceptionCommand showPasswordLayoutExceptionCommand = new RegistrationFragmentView_1$$State.ShowPasswordLayoutExceptionCommand(
    stringExceptionId);
    // The command reaches the queue before views are checked, so its strategy runs even with no
    // view attached; under the skip strategy nothing is stored.
    mViewCommands.beforeApply(showPasswordLayoutExceptionCommand);

    // With no attached view the call ends here and afterApply is never reached; this skipped error
    // is lost, not kept for later.
    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(ru.fenvotro.views.registration.step1.RegistrationFragmentView_1 view : mViews) {
      view.showPasswordLayoutException(stringExceptionId);
    }

    // Runs only after every attached view has received the call.
    mViewCommands.afterApply(showPasswordLayoutExceptionCommand);
  }

  /**
   * Holds the string resource id so the call can be repeated through apply; the tag passed to
   * super is the method name.
   */
  public class ShowPasswordLayoutExceptionCommand
      extends com.arellomobile.mvp.viewstate.ViewCommand<ru.fenvotro.views.registration.step1.RegistrationFragmentView_1> {
    public final int stringExceptionId;

    ShowPasswordLayoutExceptionCommand(@StringRes int stringExceptionId) {
      // SkipStrategy matches the annotation on the interface method, so this command is never kept
      // for replay.
      super("showPasswordLayoutException", SkipStrategy.class);
      this.stringExceptionId = stringExceptionId;
    }

    /**
     * Called when the queue replays a command to a view; it repeats the original call with the
     * saved id.
     */
    @Override
    public void apply(ru.fenvotro.views.registration.step1.RegistrationFragmentView_1 mvpView) {
      mvpView.showPasswordLayoutException(stringExceptionId);
    }
  }

  /**
   * Same flow as the password error, for the confirmation field; its command is also skipped
   * rather than stored.
   */
  @Override
  public void showConfirmPasswordLayoutException(int stringExceptionId) {
    RegistrationFragmentView_1$$State.ShowConfirmPasswordLayoutExceptionCommand showConfirmPasswordLayoutExceptionCommand = new RegistrationFragmentView_1$$State.ShowConfirmPasswordLayoutExceptionCommand(
    stringExceptionId);
    mViewCommands.beforeApply(showConfirmPasswordLayoutExceptionCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(ru.fenvotro.views.registration.step1.RegistrationFragmentView_1 view : mViews) {
      view.showConfirmPasswordLayoutException(stringExceptionId);
    }

    mViewCommands.afterApply(showConfirmPasswordLayoutExceptionCommand);
  }

  public class ShowConfirmPasswordLayoutExceptionCommand
      extends com.arellomobile.mvp.viewstate.ViewCommand<ru.fenvotro.views.registration.step1.RegistrationFragmentView_1> {
    public final int stringExceptionId;

    ShowConfirmPasswordLayoutExceptionCommand(@StringRes int stringExceptionId) {
      super("showConfirmPasswordLayoutException", SkipStrategy.class);
      this.stringExceptionId = stringExceptionId;
    }

    @Override
    public void apply(ru.fenvotro.views.registration.step1.RegistrationFragmentView_1 mvpView) {
      mvpView.showConfirmPasswordLayoutException(stringExceptionId);
    }
  }

  /**
   * Same skip-and-deliver flow for the phone error; a view attaching after this call will not show
   * it.
   */
  @Override
  public void showPhoneNumberException(int stringExceptionId) {
    RegistrationFragmentView_1$$State.ShowPhoneNumberExceptionCommand showPhoneNumberExceptionCommand = new RegistrationFragmentView_1$$State.ShowPhoneNumberExceptionCommand(
    stringExceptionId);
    mViewCommands.beforeApply(showPhoneNumberExceptionCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(ru.fenvotro.views.registration.step1.RegistrationFragmentView_1 view : mViews) {
      view.showPhoneNumberException(stringExceptionId);
    }

    mViewCommands.afterApply(showPhoneNumberExceptionCommand);
  }

  public class ShowPhoneNumberExceptionCommand
      extends com.arellomobile.mvp.viewstate.ViewCommand<ru.fenvotro.views.registration.step1.RegistrationFragmentView_1> {
    public final int stringExceptionId;

    ShowPhoneNumberExceptionCommand(@StringRes int stringExceptionId) {
      super("showPhoneNumberException", SkipStrategy.class);
      this.stringExceptionId = stringExceptionId;
    }

    @Override
    public void apply(ru.fenvotro.views.registration.step1.RegistrationFragmentView_1 mvpView) {
      mvpView.showPhoneNumberException(stringExceptionId);
    }
  }

  /**
   * Unlike the error calls, this command is stored: beforeApply drops any earlier timer command
   * and appends this one. For example, calls with "30" then "29" while no view is attached leave
   * only "29" to show on reattach.
   */
  @Override
  public void showResendSMSTimer(String seconds) {
    RegistrationFragmentView_1$$State.ShowResendSMSTimerCommand showResendSMSTimerCommand = new RegistrationFragmentView_1$$State.ShowResendSMSTimerCommand(
    seconds);
    mViewCommands.beforeApply(showResendSMSTimerCommand);

    // Returning here still leaves the command that beforeApply stored, which is how the timer text
    // survives while no view is attached.
    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(ru.fenvotro.views.registration.step1.RegistrationFragmentView_1 view : mViews) {
      view.showResendSMSTimer(seconds);
    }

    mViewCommands.afterApply(showResendSMSTimerCommand);
  }

  public class ShowResendSMSTimerCommand
      extends com.arellomobile.mvp.viewstate.ViewCommand<ru.fenvotro.views.registration.step1.RegistrationFragmentView_1> {
    /**
     * Kept as text already formatted by the caller, not as a number, so a reattached view shows
     * exactly that string.
     */
    public final String seconds;

    ShowResendSMSTimerCommand(String seconds) {
      // AddToEndSingleStrategy replaces only older commands of this same class; a stored
      // resend-button command stays in the queue beside it.
      super("showResendSMSTimer", AddToEndSingleStrategy.class);
      this.seconds = seconds;
    }

    @Override
    public void apply(ru.fenvotro.views.registration.step1.RegistrationFragmentView_1 mvpView) {
      mvpView.showResendSMSTimer(seconds);
    }
  }

  /**
   * Also stored, at most one resend-button command at a time. Since the timer and button commands
   * are different classes, both can be in the queue, and a reattached view gets them in the order
   * of their latest calls.
   */
  @Override
  public void showResendSMSButton() {
    RegistrationFragmentView_1$$State.ShowResendSMSButtonCommand showResendSMSButtonCommand = new RegistrationFragmentView_1$$State.ShowResendSMSButtonCommand();
    mViewCommands.beforeApply(showResendSMSButtonCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(ru.fenvotro.views.registration.step1.RegistrationFragmentView_1 view : mViews) {
      view.showResendSMSButton();
    }

    mViewCommands.afterApply(showResendSMSButtonCommand);
  }

  /**
   * Has no fields because the call takes no arguments; its class alone identifies it to the
   * strategy.
   */
  public class ShowResendSMSButtonCommand
      extends com.arellomobile.mvp.viewstate.ViewCommand<ru.fenvotro.views.registration.step1.RegistrationFragmentView_1> {
    ShowResendSMSButtonCommand() {
      super("showResendSMSButton", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(ru.fenvotro.views.registration.step1.RegistrationFragmentView_1 mvpView) {
      mvpView.showResendSMSButton();
    }
  }

  /**
   * The fail dialog is skipped, not stored, so a view that attaches later is not shown a dialog
   * for an earlier failure.
   */
  @Override
  public void showFailDialog(int errorText) {
    RegistrationFragmentView_1$$State.ShowFailDialogCommand showFailDialogCommand = new RegistrationFragmentView_1$$State.ShowFailDialogCommand(
    errorText);
    mViewCommands.beforeApply(showFailDialogCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(ru.fenvotro.views.registration.step1.RegistrationFragmentView_1 view : mViews) {
      view.showFailDialog(errorText);
    }

    mViewCommands.afterApply(showFailDialogCommand);
  }

  public class ShowFailDialogCommand
      extends com.arellomobile.mvp.viewstate.ViewCommand<ru.fenvotro.views.registration.step1.RegistrationFragmentView_1> {
    public final int errorText;

    ShowFailDialogCommand(@StringRes int errorText) {
      super("showFailDialog", SkipStrategy.class);
      this.errorText = errorText;
    }

    @Override
    public void apply(ru.fenvotro.views.registration.step1.RegistrationFragmentView_1 mvpView) {
      mvpView.showFailDialog(errorText);
    }
  }

  /**
   * The three UI-update calls follow one pattern: no arguments, skip strategy, delivered only to
   * views attached right now. A screen recreated after one of them gets no replay of it.
   */
  @Override
  public void updateUIVerificationFailedFragment() {
    RegistrationFragmentView_1$$State.UpdateUIVerificationFailedFragmentCommand updateUIVerificationFailedFragmentCommand = new RegistrationFragmentView_1$$State.UpdateUIVerificationFailedFragmentCommand();
    mViewCommands.beforeApply(updateUIVerificationFailedFragmentCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(ru.fenvotro.views.registration.step1.RegistrationFragmentView_1 view : mViews) {
      view.updateUIVerificationFailedFragment();
    }

    mViewCommands.afterApply(updateUIVerificationFailedFragmentCommand);
  }

  public class UpdateUIVerificationFailedFragmentCommand
      extends com.arellomobile.mvp.viewstate.ViewCommand<ru.fenvotro.views.registration.step1.RegistrationFragmentView_1> {
    UpdateUIVerificationFailedFragmentCommand() {
      super("updateUIVerificationFailedFragment", SkipStrategy.class);
    }

    @Override
    public void apply(ru.fenvotro.views.registration.step1.RegistrationFragmentView_1 mvpView) {
      mvpView.updateUIVerificationFailedFragment();
    }
  }

  /**
   * Same skip pattern for the code-sent update; a missed call is not replayed.
   */
  @Override
  public void updateUICodeSentFragment() {
    RegistrationFragmentView_1$$State.UpdateUICodeSentFragmentCommand updateUICodeSentFragmentCommand = new RegistrationFragmentView_1$$State.UpdateUICodeSentFragmentCommand();
    mViewCommands.beforeApply(updateUICodeSentFragmentCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(ru.fenvotro.views.registration.step1.RegistrationFragmentView_1 view : mViews) {
      view.updateUICodeSentFragment();
    }

    mViewCommands.afterApply(updateUICodeSentFragmentCommand);
  }

  public class UpdateUICodeSentFragmentCommand
      extends com.arellomobile.mvp.viewstate.ViewCommand<ru.fenvotro.views.registration.step1.RegistrationFragmentView_1> {
    UpdateUICodeSentFragmentCommand() {
      super("updateUICodeSentFragment", SkipStrategy.class);
    }

    @Override
    public void apply(ru.fenvotro.views.registration.step1.RegistrationFragmentView_1 mvpView) {
      mvpView.updateUICodeSentFragment();
    }
  }

  /**
   * Same skip pattern for the completion update; nothing about completion is kept in the queue.
   */
  @Override
  public void updateUIOnCompleteFragment() {
    RegistrationFragmentView_1$$State.UpdateUIOnCompleteFragmentCommand updateUIOnCompleteFragmentCommand = new RegistrationFragmentView_1$$State.UpdateUIOnCompleteFragmentCommand();
    mViewCommands.beforeApply(updateUIOnCompleteFragmentCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(ru.fenvotro.views.registration.step1.RegistrationFragmentView_1 view : mViews) {
      view.updateUIOnCompleteFragment();
    }

    mViewCommands.afterApply(updateUIOnCompleteFragmentCommand);
  }

  /**
   * Each command's apply mirrors its interface method, so a new interface method needs a matching
   * wrapper and command class here.
   */
  public class UpdateUIOnCompleteFragmentCommand
      extends com.arellomobile.mvp.viewstate.ViewCommand<ru.fenvotro.views.registration.step1.RegistrationFragmentView_1> {
    UpdateUIOnCompleteFragmentCommand() {
      super("updateUIOnCompleteFragment", SkipStrategy.class);
    }

    @Override
    public void apply(ru.fenvotro.views.registration.step1.RegistrationFragmentView_1 mvpView) {
      mvpView.updateUIOnCompleteFragment();
    }
  }
}
