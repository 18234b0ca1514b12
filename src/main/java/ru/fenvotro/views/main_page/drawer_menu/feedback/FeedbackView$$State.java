/*
 * View state for FeedbackView: each call wraps itself in a command, lets the command queue record
 * it under its strategy, forwards it to every attached view and then marks it applied. Both
 * commands use SkipStrategy.
 */
package ru.fenvotro.views.main_page.drawer_menu.feedback;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

public class FeedbackView$$State extends MvpViewState<FeedbackView> implements FeedbackView {

    @Override
    public void showFailDialog(int messageErrorId) {

        ShowFailDialogCommand showFailDialogCommand = new ShowFailDialogCommand(messageErrorId);
        mViewCommands.beforeApply(showFailDialogCommand);

        // With no attached view the call stops after beforeApply; under SkipStrategy the command
        // is not kept, so a view attaching later does not see it.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (FeedbackView view : mViews) {
            view.showFailDialog(messageErrorId);
        }

        // afterApply runs only when at least one view received the call.
        mViewCommands.afterApply(showFailDialogCommand);
    }

    @Override
    public void onSuccessSentFeedback() {

        OnSuccessSentFeedbackCommand onSuccessSentFeedbackCommand = new OnSuccessSentFeedbackCommand();
        mViewCommands.beforeApply(onSuccessSentFeedbackCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (FeedbackView view : mViews) {
            view.onSuccessSentFeedback();
        }

        mViewCommands.afterApply(onSuccessSentFeedbackCommand);
    }

    public class ShowFailDialogCommand extends ViewCommand<FeedbackView> {
        /**
         * Holds the argument so apply passes the same message id to a view.
         */
        public final int dialogErrorMessageId;

        ShowFailDialogCommand(int dialogErrorMessageId) {
            super("showFailDialog", SkipStrategy.class);
            this.dialogErrorMessageId = dialogErrorMessageId;
        }

        @Override
        public void apply(FeedbackView mvpView) {
            mvpView.showFailDialog(dialogErrorMessageId);
        }
    }

    public class OnSuccessSentFeedbackCommand extends ViewCommand<FeedbackView> {
        OnSuccessSentFeedbackCommand() {
            super("onSuccessSentFeedback", SkipStrategy.class);
        }

        @Override
        public void apply(FeedbackView mvpView) {
            mvpView.onSuccessSentFeedback();
        }
    }
}
