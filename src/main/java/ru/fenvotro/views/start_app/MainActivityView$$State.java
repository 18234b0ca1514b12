/*
 * Lets a presenter drive the start activity through MainActivityView calls even while no view is
 * attached. Each method wraps its call in a ViewCommand, records it with
 * mViewCommands.beforeApply, forwards it to every attached view, and then calls afterApply. The
 * progress commands use AddToEndSingleStrategy, so at most one queued copy of each is kept for
 * replay to a view that attaches later. showFailDialog uses SkipStrategy, so only views attached
 * at the time of the call receive it.
 */
package ru.fenvotro.views.start_app;

import android.support.annotation.StringRes;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

public class MainActivityView$$State extends MvpViewState<MainActivityView> implements MainActivityView {
    /**
     * Used by the strategy to replay showProgress on a view that attaches after the call.
     */
    public class ShowProgressCommand extends ViewCommand<MainActivityView> {
        ShowProgressCommand() {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MainActivityView mvpView) {
            mvpView.showProgress();
        }
    }

    @Override
    public void showProgress() {
        MainActivityView$$State.ShowProgressCommand showProgressCommand = new MainActivityView$$State.ShowProgressCommand();
        this.mViewCommands.beforeApply(showProgressCommand);
        // With no attached view, the method returns before afterApply. The command stays wherever
        // beforeApply's strategy left it and is applied when a view attaches.
        if (this.mViews == null || this.mViews.isEmpty()) { return; }

        for (MainActivityView view : this.mViews) {
            view.showProgress();
        }

        this.mViewCommands.afterApply(showProgressCommand);
    }

    public class HideProgressCommand extends ViewCommand<MainActivityView> {
        HideProgressCommand() {
            super("hideProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MainActivityView mvpView) {
            mvpView.hideProgress();
        }
    }

    @Override
    public void hideProgress() {
        MainActivityView$$State.HideProgressCommand hideProgressCommand = new MainActivityView$$State.HideProgressCommand();
        this.mViewCommands.beforeApply(hideProgressCommand);
        if (this.mViews == null || this.mViews.isEmpty()) { return; }

        for (MainActivityView view : this.mViews) {
            view.hideProgress();
        }

        this.mViewCommands.afterApply(hideProgressCommand);
    }

    public class ShowFailDialogCommand extends ViewCommand<MainActivityView> {
        /**
         * Keeps the string resource id so that apply can repeat the exact call later.
         */
        public final int dialogErrorMessageId;
        ShowFailDialogCommand(@StringRes int dialogErrorMessageId) {
            super("showFailDialog", SkipStrategy.class);
            this.dialogErrorMessageId = dialogErrorMessageId;
        }

        @Override
        public void apply(MainActivityView mvpView) {
            mvpView.showFailDialog(this.dialogErrorMessageId);
        }
    }

    @Override
    public void showFailDialog(@StringRes int dialogErrorMessageId) {
        MainActivityView$$State.ShowFailDialogCommand showFailDialogCommand = new MainActivityView$$State.ShowFailDialogCommand(dialogErrorMessageId);
        this.mViewCommands.beforeApply(showFailDialogCommand);
        // SkipStrategy queues nothing, so a fail dialog requested while no view is attached is
        // dropped and not shown when a view reattaches.
        if (this.mViews == null || this.mViews.isEmpty()) { return; }

        for (MainActivityView view : this.mViews) {
            view.showFailDialog(dialogErrorMessageId);
        }

        this.mViewCommands.afterApply(showFailDialogCommand);
    }
}
