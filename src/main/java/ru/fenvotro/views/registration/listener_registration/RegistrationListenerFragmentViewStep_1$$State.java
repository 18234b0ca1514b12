/*
 * Sits between the presenter and any attached fragments, recording each view call as a command and
 * forwarding it. Every method builds a command object and passes it to mViewCommands.beforeApply,
 * so the strategy can update the replay queue. It then calls the same method on each attached view
 * and calls afterApply. With no view attached it returns before forwarding, so only what
 * beforeApply queued survives, to be replayed through each command's apply when a view attaches.
 * The strategy named in each command constructor mirrors the annotations on the view interface.
 */
package ru.fenvotro.views.registration.listener_registration;

import android.support.annotation.StringRes;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

import ru.fenvotro.models.beans.UserBean;

public class RegistrationListenerFragmentViewStep_1$$State extends MvpViewState<RegistrationListenerFragmentViewStep_1> implements RegistrationListenerFragmentViewStep_1 {

    @Override
    public void showCountryLayoutException(@StringRes int stringExceptionId) {
        ShowCountryLayoutExceptionCommand showCountryLayoutExceptionCommand = new ShowCountryLayoutExceptionCommand(stringExceptionId);
        // With SkipStrategy, beforeApply leaves the queue unchanged, so this error reaches only
        // the views attached right now and is not replayed after recreation.
        mViewCommands.beforeApply(showCountryLayoutExceptionCommand);

        // The early return skips afterApply. A skipped command keeps nothing, so an error raised
        // while the fragment is detached is lost.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        // Every attached view receives the call, in the set's iteration order.
        for (RegistrationListenerFragmentViewStep_1 mView : mViews) {
            mView.showCountryLayoutException(stringExceptionId);
        }

        mViewCommands.afterApply(showCountryLayoutExceptionCommand);
    }

    public class ShowCountryLayoutExceptionCommand extends ViewCommand<RegistrationListenerFragmentViewStep_1> {
        /**
         * Kept on the command so that a replay through apply passes the same resource id.
         */
        public final int stringExceptionId;

        ShowCountryLayoutExceptionCommand(@StringRes int stringExceptionId) {
            // The name string identifies the command inside the library; the class chooses how the
            // queue treats it.
            super("showCountryLayoutException", SkipStrategy.class);

            this.stringExceptionId = stringExceptionId;
        }

        @Override
        public void apply(RegistrationListenerFragmentViewStep_1 mView) {
            mView.showCountryLayoutException(stringExceptionId);
        }
    }

    @Override
    public void showCityLayoutException(@StringRes int stringExceptionId) {
        // Same flow as the country error, here for the city field.
        ShowCityLayoutExceptionCommand showCityLayoutExceptionCommand = new ShowCityLayoutExceptionCommand(stringExceptionId);
        mViewCommands.beforeApply(showCityLayoutExceptionCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (RegistrationListenerFragmentViewStep_1 mView : mViews) {
            mView.showCityLayoutException(stringExceptionId);
        }

        mViewCommands.afterApply(showCityLayoutExceptionCommand);
    }

    public class ShowCityLayoutExceptionCommand extends ViewCommand<RegistrationListenerFragmentViewStep_1> {
        public final int stringExceptionId;

        ShowCityLayoutExceptionCommand(@StringRes int stringExceptionId) {
            super("showCityLayoutException", SkipStrategy.class);

            this.stringExceptionId = stringExceptionId;
        }

        @Override
        public void apply(RegistrationListenerFragmentViewStep_1 mView) {
            mView.showCityLayoutException(stringExceptionId);
        }
    }

    @Override
    public void showCheckedPersonalDataContractLayoutException() {
        ShowCheckedPersonalDataContractLayoutExceptionCommand showCheckedPersonalDataContractLayoutExceptionCommand = new ShowCheckedPersonalDataContractLayoutExceptionCommand();
        mViewCommands.beforeApply(showCheckedPersonalDataContractLayoutExceptionCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (RegistrationListenerFragmentViewStep_1 mView : mViews) {
            mView.showCheckedPersonalDataContractLayoutException();
        }

        mViewCommands.afterApply(showCheckedPersonalDataContractLayoutExceptionCommand);
    }

    /**
     * Carries no data, because the dialog content is fixed in the fragment.
     */
    public class ShowCheckedPersonalDataContractLayoutExceptionCommand extends ViewCommand<RegistrationListenerFragmentViewStep_1> {

        ShowCheckedPersonalDataContractLayoutExceptionCommand() {
            super("showCheckedPersonalDataContractLayoutException", SkipStrategy.class);
        }

        @Override
        public void apply(RegistrationListenerFragmentViewStep_1 mView) {
            mView.showCheckedPersonalDataContractLayoutException();
        }
    }

    @Override
    public void showEmailLayoutException(@StringRes int stringExceptionId) {
        // Same flow again for the email field; the error reaches only the views attached at that
        // moment.
        ShowEmailLayoutExceptionCommand showEmailLayoutExceptionCommand = new ShowEmailLayoutExceptionCommand(stringExceptionId);
        mViewCommands.beforeApply(showEmailLayoutExceptionCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (RegistrationListenerFragmentViewStep_1 mView : mViews) {
            mView.showEmailLayoutException(stringExceptionId);
        }

        mViewCommands.afterApply(showEmailLayoutExceptionCommand);
    }

    public class ShowEmailLayoutExceptionCommand extends ViewCommand<RegistrationListenerFragmentViewStep_1> {
        public final int stringExceptionId;

        ShowEmailLayoutExceptionCommand(@StringRes int stringExceptionId) {
            super("showEmailLayoutException", SkipStrategy.class);

            this.stringExceptionId = stringExceptionId;
        }

        @Override
        public void apply(RegistrationListenerFragmentViewStep_1 mView) {
            mView.showEmailLayoutException(stringExceptionId);
        }
    }

    @Override
    public void showProgress() {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        // SingleStateStrategy clears the queue and keeps only this command, so a view that
        // attaches later still sees the progress bar shown.
        mViewCommands.beforeApply(showProgressCommand);

        // Unlike the skipped commands, returning here loses nothing: the command stays queued and
        // is applied when a view attaches.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (RegistrationListenerFragmentViewStep_1 mView : mViews) {
            mView.showProgress();
        }

        mViewCommands.afterApply(showProgressCommand);
    }

    public class ShowProgressCommand extends ViewCommand<RegistrationListenerFragmentViewStep_1> {

        ShowProgressCommand() {
            super("showProgress", SingleStateStrategy.class);
        }

        @Override
        public void apply(RegistrationListenerFragmentViewStep_1 mView) {
            mView.showProgress();
        }
    }

    @Override
    public void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        // Also single-state, so hiding replaces a queued showProgress; a recreated view gets only
        // the latest of the two.
        mViewCommands.beforeApply(hideProgressCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (RegistrationListenerFragmentViewStep_1 mView : mViews) {
            mView.hideProgress();
        }

        mViewCommands.afterApply(hideProgressCommand);
    }

    public class HideProgressCommand extends ViewCommand<RegistrationListenerFragmentViewStep_1> {

        HideProgressCommand() {
            super("hideProgress", SingleStateStrategy.class);
        }

        @Override
        public void apply(RegistrationListenerFragmentViewStep_1 mView) {
            mView.hideProgress();
        }
    }

    @Override
    public void showFailDialog(int errorTextId) {
        ShowFailDialogCommand showFailDialogCommand = new ShowFailDialogCommand(errorTextId);
        // Skipped, so a failure that arrives while no view is attached shows no dialog at all.
        mViewCommands.beforeApply(showFailDialogCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (RegistrationListenerFragmentViewStep_1 mView : mViews) {
            mView.showFailDialog(errorTextId);
        }

        mViewCommands.afterApply(showFailDialogCommand);
    }

    public class ShowFailDialogCommand extends ViewCommand<RegistrationListenerFragmentViewStep_1> {
        public final int errorTextId;

        ShowFailDialogCommand(int errorTextId) {
            // The id carries no string-resource annotation here, but the fragment resolves it with
            // getString.
            super("showFailDialog", SkipStrategy.class);

            this.errorTextId = errorTextId;
        }

        @Override
        public void apply(RegistrationListenerFragmentViewStep_1 mView) {
            mView.showFailDialog(errorTextId);
        }
    }

    @Override
    public void openMainPage(UserBean bean) {
        OpenMainPageCommand openMainPageCommand = new OpenMainPageCommand(bean);
        // Skipped as well: navigation to the main page happens only if a view is attached at this
        // moment, and a recreated fragment will not navigate again.
        mViewCommands.beforeApply(openMainPageCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (RegistrationListenerFragmentViewStep_1 mView : mViews) {
            mView.openMainPage(bean);
        }

        mViewCommands.afterApply(openMainPageCommand);
    }

    public class OpenMainPageCommand extends ViewCommand<RegistrationListenerFragmentViewStep_1> {
        /**
         * Holds the user bean for apply; the command keeps the same reference it was given.
         */
        public final UserBean bean;

        OpenMainPageCommand(UserBean bean) {
            super("openMainPage", SkipStrategy.class);

            this.bean = bean;
        }

        @Override
        public void apply(RegistrationListenerFragmentViewStep_1 mView) {
            // Replay path: the library calls this on a newly attached view only if the command is
            // still queued, which SkipStrategy prevents.
            mView.openMainPage(bean);
        }
    }


}
