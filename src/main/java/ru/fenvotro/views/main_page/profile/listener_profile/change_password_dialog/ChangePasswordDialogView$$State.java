/*
 * Moxy view-state proxy for ChangePasswordDialogView: the presenter's getViewState() calls land
 * here, and each call is turned into a command and passed on to the attached views. Every method
 * follows the same order. It hands the command to the command queue through beforeApply, stops if
 * no view is attached, calls the same method on each attached view, and then calls afterApply. All
 * five commands use SkipStrategy, so none is replayed to a view that attaches later. A field error
 * or result dialog raised while the fragment is detached, for example during re-creation, is lost.
 */
package ru.fenvotro.views.main_page.profile.listener_profile.change_password_dialog;

import android.support.annotation.StringRes;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

public class ChangePasswordDialogView$$State extends MvpViewState<ChangePasswordDialogView> implements ChangePasswordDialogView {


    @Override
    public void showCurrentPasswordLayoutException(@StringRes int stringExceptionId) {
        ShowCurrentPasswordLayoutExceptionCommand command = new ShowCurrentPasswordLayoutExceptionCommand(stringExceptionId);
        // beforeApply runs before the attachment check, so the queue sees the command even when no
        // view is present. Under SkipStrategy it is not kept for replay.
        mViewCommands.beforeApply(command);

        // With no attached view the call ends here and afterApply is never reached.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        // The call goes to every attached view in turn, so if several views are attached, each of
        // them shows the error.
        for (ChangePasswordDialogView view : mViews) {
            view.showCurrentPasswordLayoutException(stringExceptionId);
        }

        // afterApply runs only after every view has handled the call.
        mViewCommands.afterApply(command);
    }

    @Override
    public void showNewPasswordLayoutException(@StringRes int stringExceptionId) {
        ShowNewPasswordLayoutExceptionCommand command = new ShowNewPasswordLayoutExceptionCommand(stringExceptionId);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ChangePasswordDialogView view : mViews) {
            view.showNewPasswordLayoutException(stringExceptionId);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showConfirmedNewPasswordLayoutException(@StringRes int stringExceptionId) {
        ShowConfirmedNewPasswordLayoutExceptionCommand command = new ShowConfirmedNewPasswordLayoutExceptionCommand(stringExceptionId);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ChangePasswordDialogView view : mViews) {
            view.showConfirmedNewPasswordLayoutException(stringExceptionId);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showFailDialog(int dialogErrorMessageId) {
        ShowFailDialogCommand command = new ShowFailDialogCommand(dialogErrorMessageId);
        mViewCommands.beforeApply(command);

        // A failure reported while the dialog is detached is dropped, not shown later.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ChangePasswordDialogView view : mViews) {
            view.showFailDialog(dialogErrorMessageId);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void onSuccessChangePassword() {
        OnSuccessChangePasswordCommand command = new OnSuccessChangePasswordCommand();
        mViewCommands.beforeApply(command);

        // A success reported while detached is dropped as well, so the dialog neither shows the
        // success message nor dismisses itself.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ChangePasswordDialogView view : mViews) {
            view.onSuccessChangePassword();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Carries the string resource id, so the queue can call the same view method again with the
     * same argument through apply.
     */
    public class ShowCurrentPasswordLayoutExceptionCommand extends ViewCommand<ChangePasswordDialogView> {
        public final int stringExceptionId;

        ShowCurrentPasswordLayoutExceptionCommand(@StringRes int stringExceptionId) {
            // The name and strategy class here match the @StateStrategyType given on the interface
            // method.
            super("showCurrentPasswordLayoutException", SkipStrategy.class);
            this.stringExceptionId = stringExceptionId;
        }

        @Override
        public void apply(ChangePasswordDialogView mvpView) {
            mvpView.showCurrentPasswordLayoutException(stringExceptionId);
        }
    }

    public class ShowNewPasswordLayoutExceptionCommand extends ViewCommand<ChangePasswordDialogView> {
        public final int stringExceptionId;

        ShowNewPasswordLayoutExceptionCommand(@StringRes int stringExceptionId) {
            super("showNewPasswordLayoutException", SkipStrategy.class);
            this.stringExceptionId = stringExceptionId;
        }

        @Override
        public void apply(ChangePasswordDialogView mvpView) {
            mvpView.showNewPasswordLayoutException(stringExceptionId);
        }
    }

    public class ShowConfirmedNewPasswordLayoutExceptionCommand extends ViewCommand<ChangePasswordDialogView> {
        public final int stringExceptionId;

        ShowConfirmedNewPasswordLayoutExceptionCommand(@StringRes int stringExceptionId) {
            super("showConfirmedNewPasswordLayoutException", SkipStrategy.class);
            this.stringExceptionId = stringExceptionId;
        }

        @Override
        public void apply(ChangePasswordDialogView mvpView) {
            mvpView.showConfirmedNewPasswordLayoutException(stringExceptionId);
        }
    }

    public class ShowFailDialogCommand extends ViewCommand<ChangePasswordDialogView> {
        public final int dialogErrorMessageId;

        ShowFailDialogCommand(int dialogErrorMessageId) {
            super("showFailDialog", SkipStrategy.class);
            this.dialogErrorMessageId = dialogErrorMessageId;
        }

        @Override
        public void apply(ChangePasswordDialogView mvpView) {
            mvpView.showFailDialog(dialogErrorMessageId);
        }
    }

    /**
     * Takes no arguments because onSuccessChangePassword has none.
     */
    public class OnSuccessChangePasswordCommand extends ViewCommand<ChangePasswordDialogView> {
        OnSuccessChangePasswordCommand() {
            super("onSuccessChangePassword", SkipStrategy.class);
        }

        @Override
        public void apply(ChangePasswordDialogView mvpView) {
            mvpView.onSuccessChangePassword();
        }
    }
}
