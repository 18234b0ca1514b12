/*
 * Stands between the presenter and any attached views and turns each view call into a command
 * object that Moxy's queue can keep and replay. Each method first hands its command to
 * mViewCommands.beforeApply, which records it under the strategy named in the command's
 * constructor. It then calls the method directly on every attached view and finally calls
 * afterApply. The progress, avatar and fields commands use AddToEndSingleStrategy, so only the
 * latest of each kind stays queued for views that attach later, while the fail dialog uses
 * OneExecutionStateStrategy.
 */
package ru.fenvotro.views.guest_artist_profile;

import android.graphics.Bitmap;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import ru.fenvotro.models.beans.GuestProfileArtistBean;

public class GuestArtistProfileView$$State extends MvpViewState<GuestArtistProfileView> implements GuestArtistProfileView {

    @Override
    public void onShowFailDialog(int dialogErrorMessageId) {
        OnShowFailDialogCommand onShowFailDialogCommand = new OnShowFailDialogCommand(dialogErrorMessageId);
        // The command is queued before any view is called, so a view that attaches later still
        // receives it from the queue.
        mViewCommands.beforeApply(onShowFailDialogCommand);

        // With no view attached the method stops here, leaving the command queued and skipping
        // afterApply.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (GuestArtistProfileView view : mViews) {
            view.onShowFailDialog(dialogErrorMessageId);
        }

        // Under OneExecutionStateStrategy a fail dialog raised while no view is attached is kept
        // and shown once when a view attaches.
        mViewCommands.afterApply(onShowFailDialogCommand);
    }

    @Override
    public void onShowProgress() {
        OnShowProgressCommand onShowProgressCommand = new OnShowProgressCommand();
        // Show and hide have different tags, so both can stay queued: show, hide, show leaves hide
        // then show, and a view attached later ends up showing progress; show then hide leaves it
        // hidden.
        mViewCommands.beforeApply(onShowProgressCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (GuestArtistProfileView view : mViews) {
            view.onShowProgress();
        }

        mViewCommands.afterApply(onShowProgressCommand);
    }

    @Override
    public void onHideProgress() {
        OnHideProgressCommand onHideProgressCommand = new OnHideProgressCommand();
        mViewCommands.beforeApply(onHideProgressCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (GuestArtistProfileView view : mViews) {
            view.onHideProgress();
        }

        mViewCommands.afterApply(onHideProgressCommand);
    }

    @Override
    public void onAvatarDownloaded(Bitmap bitmap, String userName) {
        // The queued command holds the bitmap, so it outlives this call and can be replayed to a
        // view attached later.
        OnAvatarDownloadedCommand onAvatarDownloadedCommand = new OnAvatarDownloadedCommand(bitmap, userName);
        mViewCommands.beforeApply(onAvatarDownloadedCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (GuestArtistProfileView view : mViews) {
            view.onAvatarDownloaded(bitmap, userName);
        }

        mViewCommands.afterApply(onAvatarDownloadedCommand);
    }

    @Override
    public void onSetFields(GuestProfileArtistBean artistBean) {
        // The bean is kept in the queued command and reapplied to every view that attaches later,
        // until a newer onSetFields replaces it.
        OnSetFieldsCommand onSetFieldsCommand = new OnSetFieldsCommand(artistBean);
        mViewCommands.beforeApply(onSetFieldsCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (GuestArtistProfileView view : mViews) {
            view.onSetFields(artistBean);
        }

        mViewCommands.afterApply(onSetFieldsCommand);
    }

    public class OnShowFailDialogCommand extends ViewCommand<GuestArtistProfileView> {
        public final int dialogErrorMessageId;

        OnShowFailDialogCommand(int dialogErrorMessageId) {
            // The string is the command's tag in the queue; under OneExecutionStateStrategy the
            // command is removed once it has been applied.
            super("onShowFailDialog", OneExecutionStateStrategy.class);
            this.dialogErrorMessageId = dialogErrorMessageId;
        }

        @Override
        public void apply(GuestArtistProfileView mvpView) {
            mvpView.onShowFailDialog(dialogErrorMessageId);
        }
    }

    public class OnShowProgressCommand extends ViewCommand<GuestArtistProfileView> {
        OnShowProgressCommand() {
            // AddToEndSingleStrategy removes any earlier queued command with the same tag and then
            // adds this one at the end.
            super("onShowProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(GuestArtistProfileView mvpView) {
            mvpView.onShowProgress();
        }
    }

    public class OnHideProgressCommand extends ViewCommand<GuestArtistProfileView> {
        OnHideProgressCommand() {
            super("onHideProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(GuestArtistProfileView mvpView) {
            mvpView.onHideProgress();
        }
    }

    public class OnAvatarDownloadedCommand extends ViewCommand<GuestArtistProfileView> {
        public final Bitmap bitmap;
        public final String userName;

        OnAvatarDownloadedCommand(Bitmap bitmap, String userName) {
            super("onAvatarDownloaded", AddToEndSingleStrategy.class);
            this.bitmap = bitmap;
            this.userName = userName;
        }

        @Override
        public void apply(GuestArtistProfileView mvpView) {
            mvpView.onAvatarDownloaded(bitmap, userName);
        }
    }

    public class OnSetFieldsCommand extends ViewCommand<GuestArtistProfileView> {
        public final GuestProfileArtistBean bean;

        OnSetFieldsCommand(GuestProfileArtistBean bean) {
            super("onSetFields", AddToEndSingleStrategy.class);
            this.bean = bean;
        }

        @Override
        public void apply(GuestArtistProfileView mvpView) {
            mvpView.onSetFields(bean);
        }
    }
}
