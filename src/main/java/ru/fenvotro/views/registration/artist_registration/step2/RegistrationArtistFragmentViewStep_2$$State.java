/*
 * Records every view call the presenter makes on the artist registration step-two screen and
 * forwards it to each attached view. Each interface method wraps its arguments in a matching
 * command object and hands it to the queue in mViewCommands before delivery. It then calls the
 * same method on every view in mViews and reports completion with afterApply. Commands under
 * AddToEndSingleStrategy stay queued, so a view that attaches later gets them replayed through
 * apply; commands under SkipStrategy are not kept. Because the class implements the view
 * interface, every method added there needs a matching method and command class here.
 */
package ru.fenvotro.views.registration.artist_registration.step2;

import android.support.annotation.StringRes;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

import ru.fenvotro.models.beans.UserBean;

/**
 * Stands in for the view that the presenter talks to: it extends MvpViewState, which supplies
 * mViews and mViewCommands, and implements the same interface so that each call can be recorded as
 * it passes through.
 */
public class RegistrationArtistFragmentViewStep_2$$State extends MvpViewState<ru.fenvotro.views.registration.artist_registration.step2.RegistrationArtistFragmentViewStep_2> implements ru.fenvotro.views.registration.artist_registration.step2.RegistrationArtistFragmentViewStep_2 {

    @Override
    public void showFailDialog(@StringRes int errorText) {
        // The command is built before any view check, so the call can still reach the queue when
        // no view is attached.
        ShowFailDialogCommand showFailDialogCommand = new ShowFailDialogCommand(errorText);
        // beforeApply lets the command's strategy update the stored queue; with SkipStrategy
        // nothing is stored, so this dialog is lost if no view is attached at this moment.
        mViewCommands.beforeApply(showFailDialogCommand);

        // With no attached views the method returns here, after the queue has seen the command but
        // before afterApply runs.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        // Each attached view receives the call directly; the queue only matters for replay when a
        // view attaches later.
        for (ru.fenvotro.views.registration.artist_registration.step2.RegistrationArtistFragmentViewStep_2 view : mViews) {
            view.showFailDialog(errorText);
        }

        // afterApply runs only once every attached view has received the call.
        mViewCommands.afterApply(showFailDialogCommand);
    }

    @Override
    public void showEmailLayoutException(@StringRes int stringExceptionId) {
        // Like the fail dialog, this uses SkipStrategy, so an email error raised while no view is
        // attached is never shown later.
        ShowEmailLayoutExceptionCommand showEmailLayoutExceptionCommand = new ShowEmailLayoutExceptionCommand(stringExceptionId);
        mViewCommands.beforeApply(showEmailLayoutExceptionCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ru.fenvotro.views.registration.artist_registration.step2.RegistrationArtistFragmentViewStep_2 view : mViews) {
            view.showEmailLayoutException(stringExceptionId);
        }

        mViewCommands.afterApply(showEmailLayoutExceptionCommand);
    }

    @Override
    public void showInviteLayoutException(@StringRes int stringExceptionId) {
        ShowInviteLayoutExceptionCommand showInviteLayoutExceptionCommand = new ShowInviteLayoutExceptionCommand(stringExceptionId);
        mViewCommands.beforeApply(showInviteLayoutExceptionCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ru.fenvotro.views.registration.artist_registration.step2.RegistrationArtistFragmentViewStep_2 view : mViews) {
            view.showInviteLayoutException(stringExceptionId);
        }

        mViewCommands.afterApply(showInviteLayoutExceptionCommand);
    }

    @Override
    public void showSocialNetworkValueFields() {
        // AddToEndSingleStrategy keeps only the latest command of this class in the queue, so
        // repeated calls leave a single entry to replay.
        ShowSocialNetworkValueFieldsCommand showSocialNetworkValueFieldsCommand = new ShowSocialNetworkValueFieldsCommand();
        mViewCommands.beforeApply(showSocialNetworkValueFieldsCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ru.fenvotro.views.registration.artist_registration.step2.RegistrationArtistFragmentViewStep_2 view : mViews) {
            view.showSocialNetworkValueFields();
        }

        mViewCommands.afterApply(showSocialNetworkValueFieldsCommand);
    }

    @Override
    public void hideSocialNetworkValueFields(String currentSocialNetwork) {
        // The network name is captured in the command, so a replay after reattachment passes the
        // value from this call.
        HideSocialNetworkValueFieldsCommand hideSocialNetworkValueFieldsCommand = new HideSocialNetworkValueFieldsCommand(currentSocialNetwork);
        mViewCommands.beforeApply(hideSocialNetworkValueFieldsCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ru.fenvotro.views.registration.artist_registration.step2.RegistrationArtistFragmentViewStep_2 view : mViews) {
            view.hideSocialNetworkValueFields(currentSocialNetwork);
        }

        mViewCommands.afterApply(hideSocialNetworkValueFieldsCommand);
    }

    @Override
    public void showProgress() {
        // Show and hide progress are separate command classes, so the queue can hold one of each.
        // For example, show then hide replays as show, hide and ends hidden, while show, hide,
        // show drops the first show and replays hide, show, which ends shown.
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        mViewCommands.beforeApply(showProgressCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ru.fenvotro.views.registration.artist_registration.step2.RegistrationArtistFragmentViewStep_2 view : mViews) {
            view.showProgress();
        }

        mViewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        mViewCommands.beforeApply(hideProgressCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ru.fenvotro.views.registration.artist_registration.step2.RegistrationArtistFragmentViewStep_2 view : mViews) {
            view.hideProgress();
        }

        mViewCommands.afterApply(hideProgressCommand);
    }

    @Override
    public void showCheckedAgreementPersonalData() {
        ShowCheckedAgreementPersonalDataCommand showCheckedAgreementPersonalDataCommand = new ShowCheckedAgreementPersonalDataCommand();
        mViewCommands.beforeApply(showCheckedAgreementPersonalDataCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ru.fenvotro.views.registration.artist_registration.step2.RegistrationArtistFragmentViewStep_2 view : mViews) {
            view.showCheckedAgreementPersonalData();
        }

        mViewCommands.afterApply(showCheckedAgreementPersonalDataCommand);
    }

    @Override
    public void showCheckedArtistContract() {
        ShowCheckedArtistContractCommand showCheckedArtistContractCommand = new ShowCheckedArtistContractCommand();
        mViewCommands.beforeApply(showCheckedArtistContractCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ru.fenvotro.views.registration.artist_registration.step2.RegistrationArtistFragmentViewStep_2 view : mViews) {
            view.showCheckedArtistContract();
        }

        mViewCommands.afterApply(showCheckedArtistContractCommand);
    }

    @Override
    public void openMainPage(UserBean bean) {
        // With SkipStrategy the bean lives in the command only for this delivery; a view that
        // attaches later is not sent to the main page again.
        OpenMainPageCommand openMainPageCommand = new OpenMainPageCommand(bean);
        mViewCommands.beforeApply(openMainPageCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ru.fenvotro.views.registration.artist_registration.step2.RegistrationArtistFragmentViewStep_2 view : mViews) {
            view.openMainPage(bean);
        }

        mViewCommands.afterApply(openMainPageCommand);
    }

    /**
     * Holds the string resource id so that apply can repeat the exact call on a given view.
     */
    public class ShowFailDialogCommand extends ViewCommand<ru.fenvotro.views.registration.artist_registration.step2.RegistrationArtistFragmentViewStep_2> {
        public final int errorText;

        ShowFailDialogCommand(@StringRes int errorText) {
            // The first argument is the command's tag and the second picks how the queue treats
            // it; SkipStrategy keeps this command out of the replay queue.
            super("showFailDialog", SkipStrategy.class);
            this.errorText = errorText;
        }

        @Override
        public void apply(ru.fenvotro.views.registration.artist_registration.step2.RegistrationArtistFragmentViewStep_2 mvpView) {
            mvpView.showFailDialog(errorText);
        }
    }

    public class ShowEmailLayoutExceptionCommand extends ViewCommand<ru.fenvotro.views.registration.artist_registration.step2.RegistrationArtistFragmentViewStep_2> {
        public final int stringExceptionId;

        ShowEmailLayoutExceptionCommand(@StringRes int stringExceptionId) {
            super("showEmailLayoutException", SkipStrategy.class);
            this.stringExceptionId = stringExceptionId;
        }

        @Override
        public void apply(ru.fenvotro.views.registration.artist_registration.step2.RegistrationArtistFragmentViewStep_2 mvpView) {
            mvpView.showEmailLayoutException(stringExceptionId);
        }
    }

    public class ShowInviteLayoutExceptionCommand extends ViewCommand<ru.fenvotro.views.registration.artist_registration.step2.RegistrationArtistFragmentViewStep_2> {
        public final int stringExceptionId;

        ShowInviteLayoutExceptionCommand(@StringRes int stringExceptionId) {
            super("showInviteLayoutException", SkipStrategy.class);
            this.stringExceptionId = stringExceptionId;
        }

        @Override
        public void apply(ru.fenvotro.views.registration.artist_registration.step2.RegistrationArtistFragmentViewStep_2 mvpView) {
            mvpView.showInviteLayoutException(stringExceptionId);
        }
    }

    public class ShowSocialNetworkValueFieldsCommand extends ViewCommand<ru.fenvotro.views.registration.artist_registration.step2.RegistrationArtistFragmentViewStep_2> {
        ShowSocialNetworkValueFieldsCommand() {
            // This strategy matches the interface-level default, which methods without their own
            // annotation inherit.
            super("showSocialNetworkValueFields", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ru.fenvotro.views.registration.artist_registration.step2.RegistrationArtistFragmentViewStep_2 mvpView) {
            mvpView.showSocialNetworkValueFields();
        }
    }

    /**
     * The network name is a final field, so a replayed call sees the value from the original call.
     */
    public class HideSocialNetworkValueFieldsCommand extends ViewCommand<ru.fenvotro.views.registration.artist_registration.step2.RegistrationArtistFragmentViewStep_2> {
        public final String currentSocialNetwork;

        HideSocialNetworkValueFieldsCommand(String currentSocialNetwork) {
            super("hideSocialNetworkValueFields", AddToEndSingleStrategy.class);
            this.currentSocialNetwork = currentSocialNetwork;
        }

        @Override
        public void apply(ru.fenvotro.views.registration.artist_registration.step2.RegistrationArtistFragmentViewStep_2 mvpView) {
            mvpView.hideSocialNetworkValueFields(currentSocialNetwork);
        }
    }

    public class ShowProgressCommand extends ViewCommand<ru.fenvotro.views.registration.artist_registration.step2.RegistrationArtistFragmentViewStep_2> {
        ShowProgressCommand() {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ru.fenvotro.views.registration.artist_registration.step2.RegistrationArtistFragmentViewStep_2 mvpView) {
            mvpView.showProgress();
        }
    }

    public class HideProgressCommand extends ViewCommand<ru.fenvotro.views.registration.artist_registration.step2.RegistrationArtistFragmentViewStep_2> {
        HideProgressCommand() {
            super("hideProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ru.fenvotro.views.registration.artist_registration.step2.RegistrationArtistFragmentViewStep_2 mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Both checkbox commands use SkipStrategy and carry no arguments; apply simply repeats the
     * call on the given view.
     */
    public class ShowCheckedAgreementPersonalDataCommand extends ViewCommand<ru.fenvotro.views.registration.artist_registration.step2.RegistrationArtistFragmentViewStep_2> {
        ShowCheckedAgreementPersonalDataCommand() {
            super("showCheckedAgreementPersonalData", SkipStrategy.class);
        }

        @Override
        public void apply(ru.fenvotro.views.registration.artist_registration.step2.RegistrationArtistFragmentViewStep_2 mvpView) {
            mvpView.showCheckedAgreementPersonalData();
        }
    }

    public class ShowCheckedArtistContractCommand extends ViewCommand<ru.fenvotro.views.registration.artist_registration.step2.RegistrationArtistFragmentViewStep_2> {
        ShowCheckedArtistContractCommand() {
            super("showCheckedArtistContract", SkipStrategy.class);
        }

        @Override
        public void apply(ru.fenvotro.views.registration.artist_registration.step2.RegistrationArtistFragmentViewStep_2 mvpView) {
            mvpView.showCheckedArtistContract();
        }
    }

    /**
     * apply passes on the same UserBean reference that the presenter supplied.
     */
    public class OpenMainPageCommand extends ViewCommand<ru.fenvotro.views.registration.artist_registration.step2.RegistrationArtistFragmentViewStep_2> {
        public final UserBean bean;

        OpenMainPageCommand(UserBean bean) {
            super("openMainPage", SkipStrategy.class);
            this.bean = bean;
        }

        @Override
        public void apply(ru.fenvotro.views.registration.artist_registration.step2.RegistrationArtistFragmentViewStep_2 mvpView) {
            mvpView.openMainPage(bean);
        }
    }
}
