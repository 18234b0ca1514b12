/*
 * Moxy view-state proxy for ArtistProfileView. The presenter calls these methods as if on a single
 * view. Each call is wrapped in a command object, offered to the shared mViewCommands queue, and
 * then forwarded to every view currently held in mViews. The command's strategy decides whether it
 * stays queued: AddToEndSingle commands keep only the newest command of each type, so a view that
 * attaches later can be replayed into its last state. Skip commands reach only the views attached
 * at that moment and are never stored. Every method follows the same order: beforeApply, the view
 * check, forwarding, then afterApply.
 */
package ru.fenvotro.views.main_page.profile.artist_profile.profile;

import android.graphics.Bitmap;
import android.support.annotation.StringRes;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

/**
 * mViews and mViewCommands are inherited from MvpViewState. Each strategy passed to a command
 * constructor below matches the StateStrategyType given to the same method in ArtistProfileView.
 */
public class ArtistProfileView$$State extends MvpViewState<ArtistProfileView> implements ArtistProfileView {

    @Override
    public void showProgress() {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        // beforeApply runs before the view check, so under AddToEndSingleStrategy the command is
        // queued even when no view is attached. A view that attaches later still gets the progress
        // indicator from that queue.
        mViewCommands.beforeApply(showProgressCommand);

        // With no attached view the method returns here and afterApply is never reached. For a
        // stored command this is harmless, because it already sits in the queue waiting for a
        // view.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        // Attached views get the call directly with the original arguments, not through the
        // command's apply method; apply is used when the queue is replayed.
        for (ArtistProfileView view : mViews) {
            view.showProgress();
        }

        mViewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void hideProgress() {
        // Show and hide are separate command types, so both can sit in the queue at once. For the
        // calls show, hide, show, the second show removes the first and goes to the end, leaving
        // hide then show, so a replay ends with the indicator visible.
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        mViewCommands.beforeApply(hideProgressCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ArtistProfileView view : mViews) {
            view.hideProgress();
        }

        mViewCommands.afterApply(hideProgressCommand);
    }

    @Override
    public void showFailDialog(@StringRes int dialogErrorMessageId) {
        // Skip strategy means beforeApply stores nothing. The dialog reaches only the views
        // attached right now; with none attached the error is dropped, and it is never shown again
        // after the view is recreated.
        ShowFailDialogCommand showFailDialogCommand = new ShowFailDialogCommand(dialogErrorMessageId);
        mViewCommands.beforeApply(showFailDialogCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ArtistProfileView view : mViews) {
            view.showFailDialog(dialogErrorMessageId);
        }

        mViewCommands.afterApply(showFailDialogCommand);
    }

    @Override
    public void onAvatarDownloaded(Bitmap bm) {
        // The command keeps a reference to the downloaded Bitmap, so a re-attached view is handed
        // the last avatar again. A newer download replaces the older command and its bitmap in the
        // queue.
        OnAvatarDownloadedCommand onAvatarDownloadedCommand = new OnAvatarDownloadedCommand(bm);
        mViewCommands.beforeApply(onAvatarDownloadedCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ArtistProfileView view : mViews) {
            view.onAvatarDownloaded(bm);
        }

        mViewCommands.afterApply(onAvatarDownloadedCommand);
    }

    @Override
    public void onEditFields() {
        // onEditFields and onSaveFields are different command types, so both remain queued. After
        // the calls edit, save, edit the queue holds save then edit, and a replay finishes in edit
        // mode.
        OnEditFieldsCommand onEditFieldsCommand = new OnEditFieldsCommand();
        mViewCommands.beforeApply(onEditFieldsCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ArtistProfileView view : mViews) {
            view.onEditFields();
        }

        mViewCommands.afterApply(onEditFieldsCommand);
    }

    @Override
    public void onSaveFields() {
        // Saving does not remove the edit command. The two states are resolved only by their order
        // in the queue, and the later one wins on replay.
        OnSaveFieldsCommand onSaveFieldsCommand = new OnSaveFieldsCommand();
        mViewCommands.beforeApply(onSaveFieldsCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ArtistProfileView view : mViews) {
            view.onSaveFields();
        }

        mViewCommands.afterApply(onSaveFieldsCommand);
    }

    @Override
    public void showNameLayoutException(@StringRes int stringExceptionId) {
        // Each field-validation error is a Skip command carrying only a string resource id. It
        // appears on currently attached views and is not restored when the view is recreated.
        ShowNameLayoutExceptionCommand showNameLayoutExceptionCommand = new ShowNameLayoutExceptionCommand(stringExceptionId);
        mViewCommands.beforeApply(showNameLayoutExceptionCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ArtistProfileView view : mViews) {
            view.showNameLayoutException(stringExceptionId);
        }

        mViewCommands.afterApply(showNameLayoutExceptionCommand);
    }

    @Override
    public void showSurnameLayoutException(@StringRes int stringExceptionId) {
        // The surname error follows the same one-shot rule as the name error: no view attached
        // means the message is lost.
        ShowSurnameLayoutExceptionCommand showSurnameLayoutExceptionCommand = new ShowSurnameLayoutExceptionCommand(stringExceptionId);
        mViewCommands.beforeApply(showSurnameLayoutExceptionCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ArtistProfileView view : mViews) {
            view.showSurnameLayoutException(stringExceptionId);
        }

        mViewCommands.afterApply(showSurnameLayoutExceptionCommand);
    }

    @Override
    public void showNicknameLayoutException(@StringRes int stringExceptionId) {
        ShowNicknameLayoutExceptionCommand showNicknameLayoutExceptionCommand = new ShowNicknameLayoutExceptionCommand(stringExceptionId);
        mViewCommands.beforeApply(showNicknameLayoutExceptionCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ArtistProfileView view : mViews) {
            view.showNicknameLayoutException(stringExceptionId);
        }

        mViewCommands.afterApply(showNicknameLayoutExceptionCommand);
    }

    @Override
    public void showBirthdayLayoutException(@StringRes int stringExceptionId) {
        // Birthday validation errors are separate from showBirthdayDate below, which is stored. A
        // recreated view gets the date back but not the error.
        ShowBirthdayLayoutExceptionCommand showBirthdayLayoutExceptionCommand = new ShowBirthdayLayoutExceptionCommand(stringExceptionId);
        mViewCommands.beforeApply(showBirthdayLayoutExceptionCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ArtistProfileView view : mViews) {
            view.showBirthdayLayoutException(stringExceptionId);
        }

        mViewCommands.afterApply(showBirthdayLayoutExceptionCommand);
    }

    @Override
    public void showCityLayoutException(@StringRes int stringExceptionId) {
        ShowCityLayoutExceptionCommand showCityLayoutExceptionCommand = new ShowCityLayoutExceptionCommand(stringExceptionId);
        mViewCommands.beforeApply(showCityLayoutExceptionCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ArtistProfileView view : mViews) {
            view.showCityLayoutException(stringExceptionId);
        }

        mViewCommands.afterApply(showCityLayoutExceptionCommand);
    }

    @Override
    public void showCountryLayoutException(@StringRes int stringExceptionId) {
        ShowCountryLayoutExceptionCommand showCountryLayoutExceptionCommand = new ShowCountryLayoutExceptionCommand(stringExceptionId);
        mViewCommands.beforeApply(showCountryLayoutExceptionCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ArtistProfileView view : mViews) {
            view.showCountryLayoutException(stringExceptionId);
        }

        mViewCommands.afterApply(showCountryLayoutExceptionCommand);
    }

    @Override
    public void showEmailLayoutException(@StringRes int stringExceptionId) {
        // This is the last of the seven field-error methods. All seven share the same Skip
        // handling and differ only in which view method they call.
        ShowEmailLayoutExceptionCommand showEmailLayoutExceptionCommand = new ShowEmailLayoutExceptionCommand(stringExceptionId);
        mViewCommands.beforeApply(showEmailLayoutExceptionCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ArtistProfileView view : mViews) {
            view.showEmailLayoutException(stringExceptionId);
        }

        mViewCommands.afterApply(showEmailLayoutExceptionCommand);
    }

    @Override
    public void showBirthdayDate(String fullDate) {
        // Only the latest date string is kept. Calling this twice leaves one
        // ShowBirthdayDateCommand holding the second value.
        ShowBirthdayDateCommand showBirthdayDateCommand = new ShowBirthdayDateCommand(fullDate);
        mViewCommands.beforeApply(showBirthdayDateCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ArtistProfileView view : mViews) {
            view.showBirthdayDate(fullDate);
        }

        mViewCommands.afterApply(showBirthdayDateCommand);
    }

    @Override
    public void onSuccessAvatarUploaded() {
        // Upload and update confirmations are Skip commands. A view that attaches after the
        // request has finished never receives them, even though the data itself may have changed.
        OnSuccessAvatarUploadedCommand onSuccessAvatarUploadedCommand = new OnSuccessAvatarUploadedCommand();
        mViewCommands.beforeApply(onSuccessAvatarUploadedCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ArtistProfileView view : mViews) {
            view.onSuccessAvatarUploaded();
        }

        mViewCommands.afterApply(onSuccessAvatarUploadedCommand);
    }

    @Override
    public void onSuccessPersonalFieldsUpdated() {
        OnSuccessPersonalFieldsUpdatedCommand onSuccessPersonalFieldsUpdatedCommand = new OnSuccessPersonalFieldsUpdatedCommand();
        mViewCommands.beforeApply(onSuccessPersonalFieldsUpdatedCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ArtistProfileView view : mViews) {
            view.onSuccessPersonalFieldsUpdated();
        }

        mViewCommands.afterApply(onSuccessPersonalFieldsUpdatedCommand);
    }

    @Override
    public void onUpdateCurrentFieldsValue(String currentSurname, String currentName, String currentNick, String currentPatronymic, String currentFullBd, String currentCountry, String currentCity, String currentEmail, String currentVkLink, String currentWhatsAppNumber, String currentPublicNameType) {
        // All eleven values are captured in one command, so a replay restores every field
        // together. A later call replaces the whole set, not individual fields.
        OnUpdateCurrentFieldsValueCommand onUpdateCurrentFieldsValueCommand = new OnUpdateCurrentFieldsValueCommand(currentSurname, currentName, currentNick, currentPatronymic, currentFullBd, currentCountry, currentCity, currentEmail, currentVkLink, currentWhatsAppNumber, currentPublicNameType);
        mViewCommands.beforeApply(onUpdateCurrentFieldsValueCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ArtistProfileView view : mViews) {
            view.onUpdateCurrentFieldsValue(currentSurname, currentName, currentNick, currentPatronymic, currentFullBd, currentCountry, currentCity, currentEmail, currentVkLink, currentWhatsAppNumber, currentPublicNameType);
        }

        mViewCommands.afterApply(onUpdateCurrentFieldsValueCommand);
    }

    /**
     * Field names differ from the parameters they hold. nickname holds currentNick, birthday holds
     * currentFullBd, and whatsApp holds currentWhatsAppNumber.
     */
    public class OnUpdateCurrentFieldsValueCommand extends ViewCommand<ArtistProfileView> {
        public final String surname;
        public final String name;
        public final String nickname;
        public final String patronymic;
        public final String birthday;
        public final String country;
        public final String city;
        public final String email;
        public final String vkLink;
        public final String whatsApp;
        public final String publicNameType;

        OnUpdateCurrentFieldsValueCommand(String currentSurname, String currentName, String currentNick, String currentPatronymic, String currentFullBd, String currentCountry, String currentCity, String currentEmail, String currentVkLink, String currentWhatsAppNumber, String currentPublicNameType) {
            // The first argument is the command's tag string. With AddToEndSingleStrategy a new
            // command of this type pushes out the previous one, whatever values either holds.
            super("onUpdateCurrentFieldsValue", AddToEndSingleStrategy.class);
            this.surname = currentSurname;
            this.name = currentName;
            this.nickname = currentNick;
            this.patronymic = currentPatronymic;
            this.birthday = currentFullBd;
            this.country = currentCountry;
            this.city = currentCity;
            this.email = currentEmail;
            this.vkLink = currentVkLink;
            this.whatsApp = currentWhatsAppNumber;
            this.publicNameType = currentPublicNameType;
        }

        @Override
        public void apply(ArtistProfileView view) {
            // Arguments are passed back in the interface's parameter order. All eleven are
            // Strings, so reordering fields or arguments here would compile and silently swap
            // values on replay.
            view.onUpdateCurrentFieldsValue(surname, name, nickname, patronymic, birthday, country, city, email, vkLink, whatsApp, publicNameType);
        }
    }

    public class OnSuccessPersonalFieldsUpdatedCommand extends ViewCommand<ArtistProfileView> {
        OnSuccessPersonalFieldsUpdatedCommand() {
            // Skip strategy, so this command is built only so it can pass through beforeApply and
            // afterApply; it never enters the queue.
            super("onSuccessPersonalFieldsUpdated", SkipStrategy.class);
        }

        @Override
        public void apply(ArtistProfileView view) {
            view.onSuccessPersonalFieldsUpdated();
        }
    }

    public class OnSuccessAvatarUploadedCommand extends ViewCommand<ArtistProfileView> {
        OnSuccessAvatarUploadedCommand() {
            super("onSuccessAvatarUploaded", SkipStrategy.class);
        }

        @Override
        public void apply(ArtistProfileView view) {
            view.onSuccessAvatarUploaded();
        }
    }

    public class ShowBirthdayDateCommand extends ViewCommand<ArtistProfileView> {
        public final String date;

        ShowBirthdayDateCommand(String fullDate) {
            // Stored with AddToEndSingleStrategy, so apply runs again whenever the queue is
            // replayed to a newly attached view.
            super("showBirthdayDate", AddToEndSingleStrategy.class);
            this.date = fullDate;
        }

        @Override
        public void apply(ArtistProfileView view) {
            view.showBirthdayDate(date);
        }
    }

    public class ShowEmailLayoutExceptionCommand extends ViewCommand<ArtistProfileView> {
        public final int stringExceptionId;

        ShowEmailLayoutExceptionCommand(@StringRes int stringExceptionId) {
            // Every error command stores its resource id unchanged. apply hands the same id back,
            // so replayed and direct calls use the same value.
            super("showEmailLayoutException", SkipStrategy.class);
            this.stringExceptionId = stringExceptionId;
        }

        @Override
        public void apply(ArtistProfileView view) {
            view.showEmailLayoutException(stringExceptionId);
        }
    }

    public class ShowCountryLayoutExceptionCommand extends ViewCommand<ArtistProfileView> {
        public final int stringExceptionId;

        ShowCountryLayoutExceptionCommand(@StringRes int stringExceptionId) {
            super("showCountryLayoutException", SkipStrategy.class);
            this.stringExceptionId = stringExceptionId;
        }

        @Override
        public void apply(ArtistProfileView view) {
            view.showCountryLayoutException(stringExceptionId);
        }
    }

    public class ShowCityLayoutExceptionCommand extends ViewCommand<ArtistProfileView> {
        public final int stringExceptionId;

        ShowCityLayoutExceptionCommand(@StringRes int stringExceptionId) {
            super("showCityLayoutException", SkipStrategy.class);
            this.stringExceptionId = stringExceptionId;
        }

        @Override
        public void apply(ArtistProfileView view) {
            view.showCityLayoutException(stringExceptionId);
        }
    }

    public class ShowBirthdayLayoutExceptionCommand extends ViewCommand<ArtistProfileView> {
        public final int stringExceptionId;

        ShowBirthdayLayoutExceptionCommand(@StringRes int stringExceptionId) {
            super("showBirthdayLayoutException", SkipStrategy.class);
            this.stringExceptionId = stringExceptionId;
        }

        @Override
        public void apply(ArtistProfileView view) {
            view.showBirthdayLayoutException(stringExceptionId);
        }
    }

    public class ShowNicknameLayoutExceptionCommand extends ViewCommand<ArtistProfileView> {
        public final int stringExceptionId;

        ShowNicknameLayoutExceptionCommand(@StringRes int stringExceptionId) {
            super("showNicknameLayoutException", SkipStrategy.class);
            this.stringExceptionId = stringExceptionId;
        }

        @Override
        public void apply(ArtistProfileView view) {
            view.showNicknameLayoutException(stringExceptionId);
        }
    }

    public class ShowSurnameLayoutExceptionCommand extends ViewCommand<ArtistProfileView> {
        public final int stringExceptionId;

        ShowSurnameLayoutExceptionCommand(@StringRes int stringExceptionId) {
            super("showSurnameLayoutException", SkipStrategy.class);
            this.stringExceptionId = stringExceptionId;
        }

        @Override
        public void apply(ArtistProfileView view) {
            view.showSurnameLayoutException(stringExceptionId);
        }
    }

    public class ShowNameLayoutExceptionCommand extends ViewCommand<ArtistProfileView> {
        public final int stringExceptionId;

        ShowNameLayoutExceptionCommand(@StringRes int stringExceptionId) {
            super("showNameLayoutException", SkipStrategy.class);
            this.stringExceptionId = stringExceptionId;
        }

        @Override
        public void apply(ArtistProfileView view) {
            view.showNameLayoutException(stringExceptionId);
        }
    }

    public class OnSaveFieldsCommand extends ViewCommand<ArtistProfileView> {
        OnSaveFieldsCommand() {
            // A queued save or edit command is replayed through apply, which calls the same view
            // method the presenter called.
            super("onSaveFields", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ArtistProfileView view) {
            view.onSaveFields();
        }
    }

    public class OnEditFieldsCommand extends ViewCommand<ArtistProfileView> {
        OnEditFieldsCommand() {
            super("onEditFields", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ArtistProfileView view) {
            view.onEditFields();
        }
    }

    public class OnAvatarDownloadedCommand extends ViewCommand<ArtistProfileView> {
        /**
         * Holds the same Bitmap object that was passed in, not a copy made here, so every replay
         * hands that one object to the view.
         */
        public final Bitmap bitmap;

        OnAvatarDownloadedCommand(Bitmap bm) {
            super("onAvatarDownloaded", AddToEndSingleStrategy.class);
            this.bitmap = bm;
        }

        @Override
        public void apply(ArtistProfileView view) {
            view.onAvatarDownloaded(bitmap);
        }
    }

    public class ShowFailDialogCommand extends ViewCommand<ArtistProfileView> {
        public final int dialogErrorMessageId;

        ShowFailDialogCommand(@StringRes int dialogErrorMessageId) {
            // The message id is kept only for the lifetime of this call, because Skip commands are
            // discarded after delivery.
            super("showFailDialog", SkipStrategy.class);
            this.dialogErrorMessageId = dialogErrorMessageId;
        }

        @Override
        public void apply(ArtistProfileView view) {
            view.showFailDialog(dialogErrorMessageId);
        }
    }

    public class HideProgressCommand extends ViewCommand<ArtistProfileView> {
        HideProgressCommand() {
            // The tag matches the view method name, as it does for every command in this class.
            super("hideProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ArtistProfileView view) {
            view.hideProgress();
        }
    }

    public class ShowProgressCommand extends ViewCommand<ArtistProfileView> {
        ShowProgressCommand() {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ArtistProfileView view) {
            // Replay order comes from the position of this command in the queue relative to
            // HideProgressCommand.
            view.showProgress();
        }
    }
}
