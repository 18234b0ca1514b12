/*
 * Records every call made on the profile view as a command and forwards it to each attached view,
 * so that views attaching later can be brought up to date. Each interface method builds its
 * command, hands it to mViewCommands.beforeApply, calls the same method on every view in mViews,
 * and then hands it to afterApply. Each command class holds the call's arguments and a strategy
 * class, and its apply repeats the call on one view. The fail dialog uses SkipStrategy, so it
 * reaches only views attached at that moment; the other four use AddToEndSingleStrategy and are
 * kept for replay.
 */
package ru.fenvotro.views.start_app.start_map_fragment.start_guest_artist_profile;

import android.graphics.Bitmap;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

import ru.fenvotro.models.beans.GuestProfileArtistBean;

public class StartGuestArtistProfileView$$State extends MvpViewState<StartGuestArtistProfileView> implements StartGuestArtistProfileView {
    @Override
    public void onShowFailDialog(int dialogErrorMessageId) {
        ru.fenvotro.views.start_app.start_map_fragment.start_guest_artist_profile.StartGuestArtistProfileView$$State.OnShowFailDialogCommand onShowFailDialogCommand
                = new ru.fenvotro.views.start_app.start_map_fragment.start_guest_artist_profile.StartGuestArtistProfileView$$State.OnShowFailDialogCommand(dialogErrorMessageId);
        // beforeApply runs before the views are checked, so the command enters the queue even when
        // no view is attached; under SkipStrategy it is not queued, so a dialog raised with no
        // view present is lost.
        mViewCommands.beforeApply(onShowFailDialogCommand);


        // Returning here skips afterApply, and the queued command stays in place to be replayed
        // when a view attaches.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(ru.fenvotro.views.start_app.start_map_fragment.start_guest_artist_profile.StartGuestArtistProfileView view : mViews) {
            view.onShowFailDialog(dialogErrorMessageId);
        }

        // afterApply lets the strategy act on the queue once every view has handled the call.
        mViewCommands.afterApply(onShowFailDialogCommand);
    }

    @Override
    public void onShowProgress() {
        ru.fenvotro.views.start_app.start_map_fragment.start_guest_artist_profile.StartGuestArtistProfileView$$State.OnShowProgressCommand onShowProgressCommand
                = new ru.fenvotro.views.start_app.start_map_fragment.start_guest_artist_profile.StartGuestArtistProfileView$$State.OnShowProgressCommand();
        // Show and hide are distinct command classes, so each replaces only its own earlier copy:
        // show, hide, show leaves the queue as hide then show, and a view attaching afterwards
        // ends up showing progress.
        mViewCommands.beforeApply(onShowProgressCommand);


        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(ru.fenvotro.views.start_app.start_map_fragment.start_guest_artist_profile.StartGuestArtistProfileView view : mViews) {
            view.onShowProgress();
        }

        mViewCommands.afterApply(onShowProgressCommand);
    }

    @Override
    public void onHideProgress() {
        ru.fenvotro.views.start_app.start_map_fragment.start_guest_artist_profile.StartGuestArtistProfileView$$State.OnHideProgressCommand onHideProgressCommand
                = new ru.fenvotro.views.start_app.start_map_fragment.start_guest_artist_profile.StartGuestArtistProfileView$$State.OnHideProgressCommand();
        // The same ordering holds in reverse: show then hide leaves show then hide queued, so a
        // late view replays both calls and ends with progress hidden.
        mViewCommands.beforeApply(onHideProgressCommand);


        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(ru.fenvotro.views.start_app.start_map_fragment.start_guest_artist_profile.StartGuestArtistProfileView view : mViews) {
            view.onHideProgress();
        }

        mViewCommands.afterApply(onHideProgressCommand);
    }

    @Override
    public void onAvatarDownloaded(Bitmap avatarBitmap, String userName) {
        ru.fenvotro.views.start_app.start_map_fragment.start_guest_artist_profile.StartGuestArtistProfileView$$State.OnAvatarDownloadedCommand onAvatarDownloadedCommand
                = new ru.fenvotro.views.start_app.start_map_fragment.start_guest_artist_profile.StartGuestArtistProfileView$$State.OnAvatarDownloadedCommand(avatarBitmap, userName);
        // The command keeps the bitmap and name, so a later view receives the same objects; only
        // the latest avatar call survives in the queue.
        mViewCommands.beforeApply(onAvatarDownloadedCommand);


        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(ru.fenvotro.views.start_app.start_map_fragment.start_guest_artist_profile.StartGuestArtistProfileView view : mViews) {
            view.onAvatarDownloaded(avatarBitmap, userName);
        }

        mViewCommands.afterApply(onAvatarDownloadedCommand);
    }

    @Override
    public void onSetFields(GuestProfileArtistBean guestProfileArtistBean) {
        ru.fenvotro.views.start_app.start_map_fragment.start_guest_artist_profile.StartGuestArtistProfileView$$State.OnSetFieldsCommand onSetFieldsCommand
                = new ru.fenvotro.views.start_app.start_map_fragment.start_guest_artist_profile.StartGuestArtistProfileView$$State.OnSetFieldsCommand(guestProfileArtistBean);
        // Only the most recent bean is kept for replay, because queuing this command drops any
        // earlier onSetFields command.
        mViewCommands.beforeApply(onSetFieldsCommand);


        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(ru.fenvotro.views.start_app.start_map_fragment.start_guest_artist_profile.StartGuestArtistProfileView view : mViews) {
            view.onSetFields(guestProfileArtistBean);
        }

        mViewCommands.afterApply(onSetFieldsCommand);
    }

    public class OnShowFailDialogCommand extends ViewCommand<StartGuestArtistProfileView> {
        public final int dialogErrorMessageId;

        OnShowFailDialogCommand(int dialogErrorMessageId) {
            // The string passed to ViewCommand is the command's tag, and SkipStrategy means this
            // command is never queued and so never replayed.
            super("onShowFailDialog", SkipStrategy.class);
            this.dialogErrorMessageId = dialogErrorMessageId;
        }

        @Override
        public void apply(ru.fenvotro.views.start_app.start_map_fragment.start_guest_artist_profile.StartGuestArtistProfileView mvpView) {
            mvpView.onShowFailDialog(dialogErrorMessageId);
        }
    }

    public class OnShowProgressCommand extends ViewCommand<StartGuestArtistProfileView> {
        /**
         * Carries no arguments, so every replay simply calls onShowProgress again.
         */
        OnShowProgressCommand() {
            super("onShowProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ru.fenvotro.views.start_app.start_map_fragment.start_guest_artist_profile.StartGuestArtistProfileView mvpView) {
            mvpView.onShowProgress();
        }
    }

    public class OnHideProgressCommand extends ViewCommand<StartGuestArtistProfileView> {
        OnHideProgressCommand() {
            super("onHideProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ru.fenvotro.views.start_app.start_map_fragment.start_guest_artist_profile.StartGuestArtistProfileView mvpView) {
            mvpView.onHideProgress();
        }
    }

    public class OnAvatarDownloadedCommand extends ViewCommand<StartGuestArtistProfileView> {
        public final Bitmap bitmap;
        public final String userName;

        OnAvatarDownloadedCommand(Bitmap bitmap, String userName) {
            super("onAvatarDownloaded", AddToEndSingleStrategy.class);
            this.bitmap = bitmap;
            this.userName = userName;
        }

        @Override
        public void apply(ru.fenvotro.views.start_app.start_map_fragment.start_guest_artist_profile.StartGuestArtistProfileView mvpView) {
            mvpView.onAvatarDownloaded(bitmap, userName);
        }
    }

    public class OnSetFieldsCommand extends ViewCommand<StartGuestArtistProfileView> {
        public final GuestProfileArtistBean bean;

        OnSetFieldsCommand(GuestProfileArtistBean bean) {
            super("onSetFields", AddToEndSingleStrategy.class);
            this.bean = bean;
        }

        /**
         * Called when the queued commands are replayed to a newly attached view, passing the bean
         * stored at creation.
         */
        @Override
        public void apply(ru.fenvotro.views.start_app.start_map_fragment.start_guest_artist_profile.StartGuestArtistProfileView mvpView) {
            mvpView.onSetFields(bean);
        }
    }
}
