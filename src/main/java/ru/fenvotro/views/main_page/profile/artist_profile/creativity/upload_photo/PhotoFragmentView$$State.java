/*
 * Stands between the presenter and any attached PhotoFragmentView. Each method wraps its call and
 * arguments in a command, lets the command queue apply the command's strategy, forwards the call
 * to every attached view, and then runs the strategy's after-step. With no view attached it
 * returns after the first step, so the call is not delivered now and survives only if the strategy
 * kept it for replay. The nested command classes hold the arguments so that a replay repeats the
 * exact call.
 */
package ru.fenvotro.views.main_page.profile.artist_profile.creativity.upload_photo;

import android.support.annotation.StringRes;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

public class PhotoFragmentView$$State extends MvpViewState<PhotoFragmentView> implements PhotoFragmentView {

    @Override
    public void onSuccessPhotoUploaded() {
        OnSuccessPhotoUploadedCommand onSuccessPhotoUploadedCommand
                = new OnSuccessPhotoUploadedCommand();
        // beforeApply runs even with no view, so commands the strategy keeps are queued for a
        // later view; SkipStrategy keeps none, so the success dialog is lost when no view is
        // attached.
        mViewCommands.beforeApply(onSuccessPhotoUploadedCommand);

        // A null or empty view set means there is nothing to deliver now, and afterApply is
        // skipped as well.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PhotoFragmentView view : mViews) {
            view.onSuccessPhotoUploaded();
        }

        mViewCommands.afterApply(onSuccessPhotoUploadedCommand);
    }

    @Override
    public void onUpdatePhotosList(final String photoUrl) {
        OnUpdatePhotosListCommand onUpdatePhotosListCommand
                = new OnUpdatePhotosListCommand(photoUrl);
        mViewCommands.beforeApply(onUpdatePhotosListCommand);

        // With no view attached the URL never reaches the bean list, since only the view's handler
        // edits it and SkipStrategy keeps no copy; deletions behave the same way.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PhotoFragmentView view : mViews) {
            view.onUpdatePhotosList(photoUrl);
        }

        mViewCommands.afterApply(onUpdatePhotosListCommand);
    }

    @Override
    public void showFailDialog(@StringRes final int messageId) {
        ShowFailDialogCommand showFailDialogCommand
                = new ShowFailDialogCommand(messageId);
        mViewCommands.beforeApply(showFailDialogCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PhotoFragmentView view : mViews) {
            view.showFailDialog(messageId);
        }

        mViewCommands.afterApply(showFailDialogCommand);
    }

    @Override
    public void showProgress() {
        ShowProgressCommand showProgressCommand
                = new ShowProgressCommand();
        // AddToEndSingleStrategy removes any earlier command of this class and appends this one,
        // so the queue holds at most one showProgress, replayed in order with the latest
        // hideProgress.
        mViewCommands.beforeApply(showProgressCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PhotoFragmentView view : mViews) {
            view.showProgress();
        }

        mViewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void hideProgress() {
        HideProgressCommand hideProgressCommand
                = new HideProgressCommand();
        mViewCommands.beforeApply(hideProgressCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PhotoFragmentView view : mViews) {
            view.hideProgress();
        }

        mViewCommands.afterApply(hideProgressCommand);
    }

    @Override
    public void onSuccessDeletePhoto() {
        OnSuccessDeletePhotoCommand onSuccessDeletePhotoCommand
                = new OnSuccessDeletePhotoCommand();
        mViewCommands.beforeApply(onSuccessDeletePhotoCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PhotoFragmentView view : mViews) {
            view.onSuccessDeletePhoto();
        }

        mViewCommands.afterApply(onSuccessDeletePhotoCommand);
    }

    @Override
    public void onDeletedPhotoFromList(final String photoUrl) {
        OnDeletedPhotoFromListCommand onDeletedPhotoFromListCommand
                = new OnDeletedPhotoFromListCommand(photoUrl);
        mViewCommands.beforeApply(onDeletedPhotoFromListCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PhotoFragmentView view : mViews) {
            view.onDeletedPhotoFromList(photoUrl);
        }

        mViewCommands.afterApply(onDeletedPhotoFromListCommand);
    }

    /**
     * Each command carries the method name for the queue and the strategy that decides whether it
     * is kept; SkipStrategy commands run only on live delivery.
     */
    public class OnSuccessPhotoUploadedCommand extends ViewCommand<PhotoFragmentView> {
        OnSuccessPhotoUploadedCommand() {
            super("onSuccessPhotoUploaded", SkipStrategy.class);
        }

        @Override
        public void apply(PhotoFragmentView mvpView) {
            mvpView.onSuccessPhotoUploaded();
        }
    }

    /**
     * The URL field keeps the argument, so applying the command repeats the same list edit.
     */
    public class OnUpdatePhotosListCommand extends ViewCommand<PhotoFragmentView> {
        public final String url;
        OnUpdatePhotosListCommand(final String url) {
            super("onUpdatePhotosList", SkipStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(PhotoFragmentView mvpView) {
            mvpView.onUpdatePhotosList(url);
        }
    }

    public class ShowFailDialogCommand extends ViewCommand<PhotoFragmentView> {
        /**
         * String resource id of the failure message, passed through unchanged on apply.
         */
        public final int dialogErrorMessageId;
        ShowFailDialogCommand(@StringRes final int dialogErrorMessageId) {
            super("showFailDialog", SkipStrategy.class);
            this.dialogErrorMessageId = dialogErrorMessageId;
        }

        @Override
        public void apply(PhotoFragmentView mvpView) {
            mvpView.showFailDialog(dialogErrorMessageId);
        }
    }

    /**
     * The two progress commands are separate classes, so AddToEndSingleStrategy can keep one of
     * each in the queue, and their order tells a re-attached view which state is current.
     */
    public class ShowProgressCommand extends ViewCommand<PhotoFragmentView> {
        ShowProgressCommand() {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PhotoFragmentView mvpView) {
            mvpView.showProgress();
        }
    }

    public class HideProgressCommand extends ViewCommand<PhotoFragmentView> {
        HideProgressCommand() {
            super("hideProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PhotoFragmentView mvpView) {
            mvpView.hideProgress();
        }
    }

    public class OnSuccessDeletePhotoCommand extends ViewCommand<PhotoFragmentView> {
        OnSuccessDeletePhotoCommand() {
            super("onSuccessDeletePhoto", SkipStrategy.class);
        }

        @Override
        public void apply(PhotoFragmentView mvpView) {
            mvpView.onSuccessDeletePhoto();
        }
    }

    public class OnDeletedPhotoFromListCommand extends ViewCommand<PhotoFragmentView> {
        public final String url;
        OnDeletedPhotoFromListCommand(final String url) {
            super("onDeletedPhotoFromList", SkipStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(PhotoFragmentView mvpView) {
            mvpView.onDeletedPhotoFromList(url);
        }
    }
}
