/*
 * Stands between ArtistWorkAreaPresenter and its attached views. Each interface method wraps its
 * call in a command object, lets the command queue record it, forwards the call to every attached
 * view, and then reports it as applied. The queue keeps commands according to their strategy, so a
 * view that attaches later has the kept commands replayed through each command's apply. Every
 * method here uses SingleStateStrategy except showFailDialog, which uses SkipStrategy, matching
 * the annotations on ArtistWorkAreaView.
 */
package ru.fenvotro.views.main_page.artist_work_area;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

public class ArtistWorkAreaView$$State extends MvpViewState<ArtistWorkAreaView>
        implements ArtistWorkAreaView {

    /**
     * Under SkipStrategy, beforeApply keeps nothing, so when no view is attached the early return
     * drops the dialog for good.
     */
    @Override
    public void showFailDialog(int dialogErrorMessageId) {
        ShowFailDialogCommand command = new ShowFailDialogCommand(dialogErrorMessageId);
        mViewCommands.beforeApply(command);
        if(mViews == null || mViews.isEmpty()) {
            return;
        }
        for (ArtistWorkAreaView view : mViews) {
            view.showFailDialog(dialogErrorMessageId);
        }
        // afterApply runs only after delivery to at least one view; the early-return path skips
        // it.
        mViewCommands.afterApply(command);
    }

    @Override
    public void onSuccessUpdatePerformance(String earnedMoney) {
        OnSuccessUpdatePerformanceCommand command = new OnSuccessUpdatePerformanceCommand(earnedMoney);
        // beforeApply must run before the empty-view check, so the command is queued for replay
        // even when no view is attached yet.
        mViewCommands.beforeApply(command);
        // The earned money string is passed on unchanged, so views may receive null or "" from the
        // presenter's parsing.
        if(mViews == null || mViews.isEmpty()) {
            return;
        }
        for (ArtistWorkAreaView view : mViews) {
            view.onSuccessUpdatePerformance(earnedMoney);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void onSuccessStopPerformance(String earnedMoney) {
        OnSuccessStopPerformanceCommand command = new OnSuccessStopPerformanceCommand(earnedMoney);
        mViewCommands.beforeApply(command);
        if(mViews == null || mViews.isEmpty()) {
            return;
        }
        for (ArtistWorkAreaView view : mViews) {
            view.onSuccessStopPerformance(earnedMoney);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void onShowProgress() {
        // SingleStateStrategy clears the queue and keeps only this command. So after
        // onShowProgress and then onSuccessStopPerformance, a reattached view sees only the stop
        // result and not the progress indicator.
        OnShowProgressCommand command = new OnShowProgressCommand();
        mViewCommands.beforeApply(command);
        if(mViews == null || mViews.isEmpty()) {
            return;
        }
        for (ArtistWorkAreaView view : mViews) {
            view.onShowProgress();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void onHideProgress() {
        OnHideProgressCommand command = new OnHideProgressCommand();
        mViewCommands.beforeApply(command);
        if(mViews == null || mViews.isEmpty()) {
            return;
        }
        for (ArtistWorkAreaView view : mViews) {
            view.onHideProgress();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void onPerformanceExist() {
        OnPerformanceExistCommand command = new OnPerformanceExistCommand();
        mViewCommands.beforeApply(command);
        if(mViews == null || mViews.isEmpty()) {
            return;
        }
        for (ArtistWorkAreaView view : mViews) {
            view.onPerformanceExist();
        }
        mViewCommands.afterApply(command);
    }

    /**
     * Like every other SingleStateStrategy command, this replaces whatever was queued, so exist
     * and not-exist never both replay.
     */
    @Override
    public void onPerformanceNotExist() {
        OnPerformanceNotExistCommand command = new OnPerformanceNotExistCommand();
        mViewCommands.beforeApply(command);
        if(mViews == null || mViews.isEmpty()) {
            return;
        }
        for (ArtistWorkAreaView view : mViews) {
            view.onPerformanceNotExist();
        }
        mViewCommands.afterApply(command);
    }

    /**
     * Holds the message resource ID, so apply can show the same dialog again; the name string
     * identifies the command in the queue.
     */
    public class ShowFailDialogCommand extends ViewCommand<ArtistWorkAreaView> {
        public final int dialogErrorMessageId;
        ShowFailDialogCommand(int dialogErrorMessageId) {
            super("showFailDialog", SkipStrategy.class);
            this.dialogErrorMessageId = dialogErrorMessageId;
        }

        @Override
        public void apply(ArtistWorkAreaView mvpView) {
            mvpView.showFailDialog(dialogErrorMessageId);
        }
    }

    /**
     * Keeps the earned money string exactly as it was received, including null or empty.
     */
    public class OnSuccessUpdatePerformanceCommand extends ViewCommand<ArtistWorkAreaView> {
        public final String earnedMoney;
        OnSuccessUpdatePerformanceCommand(String earnedMoney) {
            super("onSuccessUpdatePerformance", SingleStateStrategy.class);
            this.earnedMoney = earnedMoney;
        }

        @Override
        public void apply(ArtistWorkAreaView mvpView) {
            mvpView.onSuccessUpdatePerformance(earnedMoney);
        }
    }

    public class OnSuccessStopPerformanceCommand extends ViewCommand<ArtistWorkAreaView> {
        public final String earnedMoney;
        OnSuccessStopPerformanceCommand(String earnedMoney) {
            super("onSuccessStopPerformance", SingleStateStrategy.class);
            this.earnedMoney = earnedMoney;
        }

        @Override
        public void apply(ArtistWorkAreaView mvpView) {
            mvpView.onSuccessStopPerformance(earnedMoney);
        }
    }

    /**
     * Commands without parameters only replay the matching view method on the view passed to
     * apply.
     */
    public class OnShowProgressCommand extends ViewCommand<ArtistWorkAreaView> {
        OnShowProgressCommand() {
            super("onShowProgress", SingleStateStrategy.class);
        }

        @Override
        public void apply(ArtistWorkAreaView mvpView) {
            mvpView.onShowProgress();
        }
    }

    public class OnHideProgressCommand extends ViewCommand<ArtistWorkAreaView> {
        OnHideProgressCommand() {
            super("onHideProgress", SingleStateStrategy.class);
        }

        @Override
        public void apply(ArtistWorkAreaView mvpView) {
            mvpView.onHideProgress();
        }
    }

    public class OnPerformanceExistCommand extends ViewCommand<ArtistWorkAreaView> {
        OnPerformanceExistCommand() {
            super("onPerformanceExist", SingleStateStrategy.class);
        }

        @Override
        public void apply(ArtistWorkAreaView mvpView) {
            mvpView.onPerformanceExist();
        }
    }

    public class OnPerformanceNotExistCommand extends ViewCommand<ArtistWorkAreaView> {
        OnPerformanceNotExistCommand() {
            super("onPerformanceNotExist", SingleStateStrategy.class);
        }

        @Override
        public void apply(ArtistWorkAreaView mvpView) {
            mvpView.onPerformanceNotExist();
        }
    }
}
