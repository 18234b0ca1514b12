/*
 * Stands between ArtistCreativityPresenter and its views, recording view commands so that views
 * attached later can be brought up to date. Each interface method wraps its arguments in a command
 * object, and beforeApply lets the command queue apply that command's strategy. The method then
 * calls the same method on each attached view and finishes with afterApply. AddToEndSingleStrategy
 * commands stay queued, one of each kind, and are replayed to a view when it attaches.
 * SkipStrategy commands reach only the views attached at the time of the call.
 */
package ru.fenvotro.views.main_page.profile.artist_profile.creativity;

import android.support.annotation.StringRes;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

public class ArtistCreativityView$$State extends MvpViewState<ArtistCreativityView> implements ArtistCreativityView {
    /**
     * The pattern shared by every method here: beforeApply updates the queue first, so the command
     * is recorded even when no view is attached. The early return then skips both delivery and
     * afterApply.
     */
    @Override
    public void showProgress() {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        mViewCommands.beforeApply(showProgressCommand);

        // With no views, a command reaches a view later only if its strategy kept it. A queued
        // showProgress reaches a view when it attaches, whereas a skipped showFailDialog is lost.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(ArtistCreativityView view : mViews) {
            view.showProgress();
        }

        // afterApply runs only after delivery, so the strategy can adjust the queue once the views
        // have seen the command.
        mViewCommands.afterApply(showProgressCommand);
    }

    /**
     * Show and hide are separate kinds, each kept once. After showProgress, hideProgress,
     * showProgress, the queue holds hideProgress then showProgress, so a view attached at that
     * point ends with a visible progress bar.
     */
    @Override
    public void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        mViewCommands.beforeApply(hideProgressCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(ArtistCreativityView view : mViews) {
            view.hideProgress();
        }

        mViewCommands.afterApply(hideProgressCommand);
    }

    /**
     * Skip strategy: views attached now get the dialog and later ones never see it, so a failure
     * reported while no view is attached is not shown.
     */
    @Override
    public void showFailDialog(int dialogErrorMessageId) {
        ShowFailDialogCommand showFailDialogCommand = new ShowFailDialogCommand(dialogErrorMessageId);
        mViewCommands.beforeApply(showFailDialogCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(ArtistCreativityView view : mViews) {
            view.showFailDialog(dialogErrorMessageId);
        }

        mViewCommands.afterApply(showFailDialogCommand);
    }

    /**
     * Also SkipStrategy, so a success message that arrives while no view is attached is never
     * shown.
     */
    @Override
    public void onSuccessOperation(int dialogSuccessMessageID) {
        OnSuccessOperationCommand onSuccessOperationCommand = new OnSuccessOperationCommand(dialogSuccessMessageID);
        mViewCommands.beforeApply(onSuccessOperationCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(ArtistCreativityView view : mViews) {
            view.onSuccessOperation(dialogSuccessMessageID);
        }

        mViewCommands.afterApply(onSuccessOperationCommand);
    }

    @Override
    public void showInstrumentLayoutException(@StringRes int stringExceptionId) {
        ShowInstrumentLayoutExceptionCommand showInstrumentLayoutExceptionCommand = new ShowInstrumentLayoutExceptionCommand(stringExceptionId);
        mViewCommands.beforeApply(showInstrumentLayoutExceptionCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(ArtistCreativityView view : mViews) {
            view.showInstrumentLayoutException(stringExceptionId);
        }

        mViewCommands.afterApply(showInstrumentLayoutExceptionCommand);
    }

    @Override
    public void showGenreLayoutException(@StringRes int stringExceptionId) {
        ShowGenreLayoutExceptionCommand showGenreLayoutExceptionCommand = new ShowGenreLayoutExceptionCommand(stringExceptionId);
        mViewCommands.beforeApply(showGenreLayoutExceptionCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(ArtistCreativityView view : mViews) {
            view.showGenreLayoutException(stringExceptionId);
        }

        mViewCommands.afterApply(showGenreLayoutExceptionCommand);
    }

    /**
     * The text is held in the command, so a view attached later receives only the latest value; an
     * earlier onCreativityChanged is replaced, not replayed.
     */
    @Override
    public void onCreativityChanged(String creativity) {
        OnCreativityChangedCommand onCreativityChangedCommand = new OnCreativityChangedCommand(creativity);
        mViewCommands.beforeApply(onCreativityChangedCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(ArtistCreativityView view : mViews) {
            view.onCreativityChanged(creativity);
        }

        mViewCommands.afterApply(onCreativityChangedCommand);
    }

    @Override
    public void onInstrumentChanged(String instrument) {
        OnInstrumentChangedCommand onInstrumentChangedCommand = new OnInstrumentChangedCommand(instrument);
        mViewCommands.beforeApply(onInstrumentChangedCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(ArtistCreativityView view : mViews) {
            view.onInstrumentChanged(instrument);
        }

        mViewCommands.afterApply(onInstrumentChangedCommand);
    }

    @Override
    public void onGenreChanged(String genre) {
        OnGenreChangedCommand onGenreChangedCommand = new OnGenreChangedCommand(genre);
        mViewCommands.beforeApply(onGenreChangedCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(ArtistCreativityView view : mViews) {
            view.onGenreChanged(genre);
        }

        mViewCommands.afterApply(onGenreChangedCommand);
    }

    /**
     * The boolean is kept the same way, so a view attached later receives the last orderable value
     * given here.
     */
    @Override
    public void onOrderableChanged(boolean ordered) {
        OnOrderableChangedCommand onOrderableChangedCommand = new OnOrderableChangedCommand(ordered);
        mViewCommands.beforeApply(onOrderableChangedCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(ArtistCreativityView view : mViews) {
            view.onOrderableChanged(ordered);
        }

        mViewCommands.afterApply(onOrderableChangedCommand);
    }

    /**
     * Each command keeps the arguments of its call in final fields so apply can repeat the call on
     * any view. The string passed to super names the method, and the class argument chooses the
     * strategy, matching the annotations on ArtistCreativityView.
     */
    public class OnOrderableChangedCommand extends ViewCommand<ArtistCreativityView> {
        public final boolean isOrderable;

        OnOrderableChangedCommand(boolean isOrderable) {
            super("onOrderableChanged", AddToEndSingleStrategy.class);
            this.isOrderable = isOrderable;
        }

        @Override
        public void apply(ArtistCreativityView mvpView) {
            mvpView.onOrderableChanged(isOrderable);
        }
    }

    public class OnGenreChangedCommand extends ViewCommand<ArtistCreativityView> {
        public final String genre;

        OnGenreChangedCommand(String genre) {
            super("onGenreChanged", AddToEndSingleStrategy.class);
            this.genre = genre;
        }

        @Override
        public void apply(ArtistCreativityView mvpView) {
            mvpView.onGenreChanged(genre);
        }
    }

    public class OnInstrumentChangedCommand extends ViewCommand<ArtistCreativityView> {
        public final String instrument;

        OnInstrumentChangedCommand(String instrument) {
            super("onInstrumentChanged", AddToEndSingleStrategy.class);
            this.instrument = instrument;
        }

        @Override
        public void apply(ArtistCreativityView mvpView){
            mvpView.onInstrumentChanged(instrument);
        }
    }

    public class OnCreativityChangedCommand extends ViewCommand<ArtistCreativityView> {
        public final String creativity;

        OnCreativityChangedCommand(String creativity) {
            super("onCreativityChanged", AddToEndSingleStrategy.class);
            this.creativity = creativity;
        }

        @Override
        public void apply(ArtistCreativityView mvpView) {
            mvpView.onCreativityChanged(creativity);
        }
    }

    /**
     * Field errors use SkipStrategy, so an error set on the genre layout is never replayed to a
     * view attached later.
     */
    public class ShowGenreLayoutExceptionCommand extends ViewCommand<ArtistCreativityView> {
        public final int stringExceptionId;

        ShowGenreLayoutExceptionCommand(@StringRes int stringExceptionId) {
            super("showGenreLayoutException", SkipStrategy.class);
            this.stringExceptionId = stringExceptionId;
        }

        @Override
        public void apply(ArtistCreativityView mvpView) {
            mvpView.showGenreLayoutException(stringExceptionId);
        }
    }

    public class ShowInstrumentLayoutExceptionCommand extends ViewCommand<ArtistCreativityView> {
        public final int stringExceptionId;

        ShowInstrumentLayoutExceptionCommand(@StringRes int stringExceptionId) {
            super("showInstrumentLayoutException", SkipStrategy.class);
            this.stringExceptionId = stringExceptionId;
        }

        @Override
        public void apply(ArtistCreativityView mvpView) {
            mvpView.showInstrumentLayoutException(stringExceptionId);
        }
    }

    public class OnSuccessOperationCommand extends ViewCommand<ArtistCreativityView> {
        public final int dialogSuccessMessageID;

        OnSuccessOperationCommand(int dialogSuccessMessageID) {
            super("onSuccessOperation", SkipStrategy.class);
            this.dialogSuccessMessageID = dialogSuccessMessageID;
        }

        @Override
        public void apply(ArtistCreativityView mvpView) {
            mvpView.onSuccessOperation(dialogSuccessMessageID);
        }
    }

    public class ShowFailDialogCommand extends ViewCommand<ArtistCreativityView> {
        public final int dialogErrorMessageId;

        ShowFailDialogCommand(int dialogErrorMessageId) {
            super("showFailDialog", SkipStrategy.class);
            this.dialogErrorMessageId = dialogErrorMessageId;
        }

        @Override
        public void apply(ArtistCreativityView mvpView) {
            mvpView.showFailDialog(dialogErrorMessageId);
        }
    }

    /**
     * These commands take no arguments; under AddToEndSingleStrategy at most one of each stays
     * queued.
     */
    public class HideProgressCommand extends ViewCommand<ArtistCreativityView> {
        HideProgressCommand() {
            super("hideProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ArtistCreativityView mvpView) {
            mvpView.hideProgress();
        }
    }

    public class ShowProgressCommand extends ViewCommand<ArtistCreativityView> {
        ShowProgressCommand() {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ArtistCreativityView mvpView) {
            mvpView.showProgress();
        }
    }
}
