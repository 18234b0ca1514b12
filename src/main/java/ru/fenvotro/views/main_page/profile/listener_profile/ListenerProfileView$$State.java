/*
 * Records each call on the listener profile view as a command and passes it on to every attached
 * view, so a view that attaches later can be brought to the same state by replaying the stored
 * commands. Each method builds a command holding its arguments and gives it to
 * mViewCommands.beforeApply. It then calls the same method on every view in mViews, and finally
 * calls afterApply. The strategy named in each command's constructor decides what stays queued:
 * AddToEndSingleStrategy keeps only the newest command per tag, at the end of the queue, while
 * SkipStrategy keeps none, so those calls reach only views attached at that moment.
 */
package ru.fenvotro.views.main_page.profile.listener_profile;

import android.graphics.Bitmap;
import android.support.annotation.StringRes;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

/**
 * Acts as a ListenerProfileView itself, so the presenter can call it whether or not a real view is
 * attached; mViews and mViewCommands come from MvpViewState.
 */
public class ListenerProfileView$$State extends MvpViewState<ListenerProfileView> implements ListenerProfileView
{
    @Override
    public void showProgress()
    {
        // A new command is built for each call; its tag is the method name, which is what
        // AddToEndSingleStrategy matches on when it drops an older entry.
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        // Queued before the views are checked, so the call is kept even when no view is attached;
        // with AddToEndSingleStrategy any earlier showProgress command is removed first.
        mViewCommands.beforeApply(showProgressCommand);

        // With no attached view nothing is forwarded and afterApply is skipped, but the command
        // queued above is still replayed when a view attaches.
        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for (ListenerProfileView view : mViews)
        {
            view.showProgress();
        }

        // Lets the strategy act after the views have run the command; it is reached only when at
        // least one view was attached.
        mViewCommands.afterApply(showProgressCommand);
    }

    /**
     * Uses its own tag, so it does not replace a queued showProgress: after show then hide, both
     * stay queued and a later view replays them in that order, ending with the progress hidden.
     */
    @Override
    public void hideProgress()
    {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        mViewCommands.beforeApply(hideProgressCommand);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for (ListenerProfileView view : mViews)
        {
            view.hideProgress();
        }

        mViewCommands.afterApply(hideProgressCommand);
    }

    /**
     * A SkipStrategy command: beforeApply does not store it, so if no view is attached the dialog
     * is lost rather than shown on reattach.
     */
    @Override
    public void showFailDialog(int dialogErrorMessageId)
    {
        ShowFailDialogCommand showFailDialogCommand = new ShowFailDialogCommand(dialogErrorMessageId);
        mViewCommands.beforeApply(showFailDialogCommand);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for (ListenerProfileView view : mViews)
        {
            view.showFailDialog(dialogErrorMessageId);
        }

        mViewCommands.afterApply(showFailDialogCommand);
    }

    /**
     * Only the newest bitmap stays queued, so a second download replaces the first and a
     * reattached view gets just the latest avatar. The command keeps a reference to the same
     * Bitmap.
     */
    @Override
    public void onDownloadedAvatar(Bitmap bitmap)
    {
        OnDownloadedAvatarCommand onDownloadedAvatarCommand = new OnDownloadedAvatarCommand(bitmap);
        mViewCommands.beforeApply(onDownloadedAvatarCommand);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for (ListenerProfileView view : mViews)
        {
            view.onDownloadedAvatar(bitmap);
        }

        mViewCommands.afterApply(onDownloadedAvatarCommand);
    }

    /**
     * Success notices use SkipStrategy, so they are forwarded only to views attached at the time
     * of the call.
     */
    @Override
    public void onSuccessAvatarUploaded()
    {
        OnSuccessAvatarUploadedCommand onSuccessAvatarUploadedCommand = new OnSuccessAvatarUploadedCommand();
        mViewCommands.beforeApply(onSuccessAvatarUploadedCommand);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for (ListenerProfileView view : mViews)
        {
            view.onSuccessAvatarUploaded();
        }

        mViewCommands.afterApply(onSuccessAvatarUploadedCommand);
    }

    @Override
    public void onSuccessPersonalFieldsUpdated()
    {
        OnSuccessPersonalFieldsUpdatedCommand onSuccessPersonalFieldsUpdatedCommand = new OnSuccessPersonalFieldsUpdatedCommand();
        mViewCommands.beforeApply(onSuccessPersonalFieldsUpdatedCommand);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for (ListenerProfileView view : mViews)
        {
            view.onSuccessPersonalFieldsUpdated();
        }

        mViewCommands.afterApply(onSuccessPersonalFieldsUpdatedCommand);
    }

    /**
     * All three values travel in one command, so a replay restores them together; a later call
     * with new values replaces the earlier one in the queue.
     */
    @Override
    public void onUpdateCurrentFieldsValue(String country, String city, String email)
    {
        OnUpdateCurrentFieldsValueCommand onUpdateCurrentFieldsValueCommand = new OnUpdateCurrentFieldsValueCommand(country, city, email);
        mViewCommands.beforeApply(onUpdateCurrentFieldsValueCommand);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for (ListenerProfileView view : mViews)
        {
            view.onUpdateCurrentFieldsValue(country, city, email);
        }

        mViewCommands.afterApply(onUpdateCurrentFieldsValueCommand);
    }

    /**
     * onEditFields and onSaveFields have separate tags, so both can sit in the queue in the order
     * they were last called; for example edit, save, edit leaves the queue as save then edit, and
     * a replay ends in edit mode.
     */
    @Override
    public void onEditFields()
    {
        OnEditFieldsCommand onEditFieldsCommand = new OnEditFieldsCommand();
        mViewCommands.beforeApply(onEditFieldsCommand);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for (ListenerProfileView view : mViews)
        {
            view.onEditFields();
        }

        mViewCommands.afterApply(onEditFieldsCommand);
    }

    @Override
    public void onSaveFields()
    {
        OnSaveFieldsCommand onSaveFieldsCommand = new OnSaveFieldsCommand();
        mViewCommands.beforeApply(onSaveFieldsCommand);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for (ListenerProfileView view : mViews)
        {
            view.onSaveFields();
        }

        mViewCommands.afterApply(onSaveFieldsCommand);
    }

    /**
     * Field errors use SkipStrategy, so each is delivered once to current views and is not shown
     * again after a reattach; the city and email variants below behave the same way.
     */
    @Override
    public void showCountryLayoutException(@StringRes int stringExceptionId)
    {
        ShowCountryLayoutExceptionCommand showCountryLayoutExceptionCommand = new ShowCountryLayoutExceptionCommand(stringExceptionId);
        mViewCommands.beforeApply(showCountryLayoutExceptionCommand);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for (ListenerProfileView view : mViews)
        {
            view.showCountryLayoutException(stringExceptionId);
        }

        mViewCommands.afterApply(showCountryLayoutExceptionCommand);
    }

    @Override
    public void showCityLayoutException(@StringRes int stringExceptionId)
    {
        ShowCityLayoutExceptionCommand showCityLayoutExceptionCommand = new ShowCityLayoutExceptionCommand(stringExceptionId);
        mViewCommands.beforeApply(showCityLayoutExceptionCommand);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for (ListenerProfileView view : mViews)
        {
            view.showCityLayoutException(stringExceptionId);
        }

        mViewCommands.afterApply(showCityLayoutExceptionCommand);
    }

    @Override
    public void showEmailLayoutException(@StringRes int stringExceptionId)
    {
        ShowEmailLayoutExceptionCommand showEmailLayoutExceptionCommand = new ShowEmailLayoutExceptionCommand(stringExceptionId);
        mViewCommands.beforeApply(showEmailLayoutExceptionCommand);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for (ListenerProfileView view : mViews)
        {
            view.showEmailLayoutException(stringExceptionId);
        }

        mViewCommands.afterApply(showEmailLayoutExceptionCommand);
    }

    /**
     * Each command class stores its call's arguments in final fields, and its apply method makes
     * the same call on the given view; the queue calls apply when replaying to a newly attached
     * view.
     */
    public class ShowProgressCommand extends ViewCommand<ListenerProfileView>
    {
        ShowProgressCommand()
        {
            // The tag names the method and, with AddToEndSingleStrategy, identifies which older
            // command this one replaces.
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ListenerProfileView mvpView)
        {
            mvpView.showProgress();
        }
    }

    public class HideProgressCommand extends ViewCommand<ListenerProfileView>
    {
        HideProgressCommand()
        {
            super("hideProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ListenerProfileView mvpView)
        {
            mvpView.hideProgress();
        }
    }

    /**
     * Keeps the message id so apply can show the same dialog; only views attached during the call
     * get it, since SkipStrategy never queues it.
     */
    public class ShowFailDialogCommand extends ViewCommand<ListenerProfileView>
    {
        public final int dialogErrorMessageId;

        ShowFailDialogCommand(int dialogErrorMessageId)
        {
            super("showFailDialog", SkipStrategy.class);
            this.dialogErrorMessageId = dialogErrorMessageId;
        }

        @Override
        public void apply(ListenerProfileView mvpView)
        {
            mvpView.showFailDialog(dialogErrorMessageId);
        }
    }

    public class OnDownloadedAvatarCommand extends ViewCommand<ListenerProfileView>
    {
        /**
         * Reference to the caller's Bitmap, held for as long as the command stays queued.
         */
        public final Bitmap bitmap;

        OnDownloadedAvatarCommand(Bitmap bitmap)
        {
            super("onDownloadedAvatar", AddToEndSingleStrategy.class);
            this.bitmap = bitmap;
        }

        @Override
        public void apply(ListenerProfileView mvpView)
        {
            mvpView.onDownloadedAvatar(bitmap);
        }
    }

    public class OnSuccessAvatarUploadedCommand extends ViewCommand<ListenerProfileView>
    {
        OnSuccessAvatarUploadedCommand()
        {
            super("onSuccessAvatarUploaded", SkipStrategy.class);
        }

        @Override
        public void apply(ListenerProfileView mvpView)
        {
            mvpView.onSuccessAvatarUploaded();
        }
    }

    public class OnSuccessPersonalFieldsUpdatedCommand extends ViewCommand<ListenerProfileView>
    {
        OnSuccessPersonalFieldsUpdatedCommand()
        {
            super("onSuccessPersonalFieldsUpdated", SkipStrategy.class);
        }

        @Override
        public void apply(ListenerProfileView mvpView)
        {
            mvpView.onSuccessPersonalFieldsUpdated();
        }
    }

    /**
     * Holds the three field values so a replay shows the values from the latest call.
     */
    public class OnUpdateCurrentFieldsValueCommand extends ViewCommand<ListenerProfileView>
    {
        public final String country;
        public final String city;
        public final String email;

        OnUpdateCurrentFieldsValueCommand(String country, String city, String email)
        {
            super("onUpdateCurrentFieldsValue", AddToEndSingleStrategy.class);
            this.country = country;
            this.city = city;
            this.email = email;
        }

        @Override
        public void apply(ListenerProfileView mvpView)
        {
            mvpView.onUpdateCurrentFieldsValue(country, city, email);
        }
    }

    public class OnEditFieldsCommand extends ViewCommand<ListenerProfileView>
    {
        OnEditFieldsCommand()
        {
            super("onEditFields", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ListenerProfileView mvpView)
        {
            mvpView.onEditFields();
        }
    }

    public class OnSaveFieldsCommand extends ViewCommand<ListenerProfileView>
    {
        OnSaveFieldsCommand()
        {
            super("onSaveFields", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ListenerProfileView mvpView)
        {
            mvpView.onSaveFields();
        }
    }

    /**
     * Holds the string resource id of the country error; the city and email commands below have
     * the same shape with their own tags.
     */
    public class ShowCountryLayoutExceptionCommand extends ViewCommand<ListenerProfileView>
    {
        public final int stringExceptionId;

        ShowCountryLayoutExceptionCommand(@StringRes int stringExceptionId)
        {
            super("showCountryLayoutException", SkipStrategy.class);
            this.stringExceptionId = stringExceptionId;
        }

        @Override
        public void apply(ListenerProfileView mvpView)
        {
            mvpView.showCountryLayoutException(stringExceptionId);
        }
    }

    public class ShowCityLayoutExceptionCommand extends ViewCommand<ListenerProfileView>
    {
        public final int stringExceptionId;

        ShowCityLayoutExceptionCommand(@StringRes int stringExceptionId)
        {
            super("showCityLayoutException", SkipStrategy.class);
            this.stringExceptionId = stringExceptionId;
        }

        @Override
        public void apply(ListenerProfileView mvpView)
        {
            mvpView.showCityLayoutException(stringExceptionId);
        }
    }

    public class ShowEmailLayoutExceptionCommand extends ViewCommand<ListenerProfileView>
    {
        public final int stringExceptionId;

        ShowEmailLayoutExceptionCommand(@StringRes int stringExceptionId)
        {
            super("showEmailLayoutException", SkipStrategy.class);
            this.stringExceptionId = stringExceptionId;
        }

        @Override
        public void apply(ListenerProfileView mvpView)
        {
            mvpView.showEmailLayoutException(stringExceptionId);
        }
    }
}
