/*
 * Stands between a Moxy presenter and any attached CheckPhoneFragmentView. Each interface method
 * wraps its call in a command object, passes it to the inherited command queue mViewCommands, and
 * then forwards the call to every attached view. When a view attaches later, the library replays
 * the commands kept in that queue, so a recreated fragment gets back its timer, resend button and
 * progress state. A call made while no view is attached still goes through beforeApply, so whether
 * it survives depends only on its command's strategy.
 */
package ru.fenvotro.views.authorization.check_phone;

import android.support.annotation.StringRes;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

import ru.fenvotro.models.beans.UserBean;

public class CheckPhoneFragmentView$$State extends MvpViewState<CheckPhoneFragmentView> implements CheckPhoneFragmentView {

    /**
     * A SkipStrategy command leaves nothing in the queue. If no view is attached at this moment,
     * the failure UI update is lost and is not replayed later.
     */
    @Override
    public void updateUIVerificationFailedFragment()
    {
        UpdateUIVerificationFailedFragmentCommand updateUIVerificationFailedFragmentCommand = new UpdateUIVerificationFailedFragmentCommand();
        // beforeApply runs before the empty-view check so that queued strategies, such as those of
        // the timer and progress commands, still record a call made while the fragment is
        // detached.
        mViewCommands.beforeApply(updateUIVerificationFailedFragmentCommand);

        // A null or empty mViews means no fragment is attached, so the method ends right after
        // queueing.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        // The same call reaches every attached view, not only the most recent one.
        for(CheckPhoneFragmentView view : mViews)
        {
            view.updateUIVerificationFailedFragment();
        }

        // afterApply is the strategy's second hook and runs only after at least one view has
        // handled the call.
        mViewCommands.afterApply(updateUIVerificationFailedFragmentCommand);
    }

    /**
     * apply repeats the view call during a replay. Because the command uses SkipStrategy, it is
     * never stored, so in practice it is not replayed.
     */
    public class UpdateUIVerificationFailedFragmentCommand extends ViewCommand<CheckPhoneFragmentView> {
        UpdateUIVerificationFailedFragmentCommand()
        {
            // The string names the command for the library. SkipStrategy.class matches the
            // annotation on the interface method, and the two must change together so the view and
            // this state agree.
            super("updateUIVerificationFailedFragment", SkipStrategy.class);
        }

        @Override
        public void apply(CheckPhoneFragmentView mvpView)
        {
            mvpView.updateUIVerificationFailedFragment();
        }
    }

    /**
     * Follows the same Skip pattern as the failure update: the code-sent change reaches only the
     * views attached right now.
     */
    @Override
    public void updateUICodeSentFragment()
    {
        UpdateUICodeSentFragmentCommand updateUICodeSentFragmentCommand = new UpdateUICodeSentFragmentCommand();
        mViewCommands.beforeApply(updateUICodeSentFragmentCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(CheckPhoneFragmentView view : mViews)
        {
            view.updateUICodeSentFragment();
        }

        mViewCommands.afterApply(updateUICodeSentFragmentCommand);
    }

    public class UpdateUICodeSentFragmentCommand extends ViewCommand<CheckPhoneFragmentView> {
        UpdateUICodeSentFragmentCommand()
        {
            super("updateUICodeSentFragment", SkipStrategy.class);
        }

        @Override
        public void apply(CheckPhoneFragmentView mvpView)
        {
            mvpView.updateUICodeSentFragment();
        }
    }

    /**
     * Timer ticks use AddToEndSingleStrategy, so each call removes the earlier timer command and
     * appends the new one. For example, after calls with "45" and then "44", a view that attaches
     * later is shown only "44".
     */
    @Override
    public void showResendSMSTimer(String timeRemaining)
    {
        ShowResendSMSTimerCommand showResendSMSTimerCommand = new ShowResendSMSTimerCommand(timeRemaining);
        mViewCommands.beforeApply(showResendSMSTimerCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(CheckPhoneFragmentView view : mViews)
        {
            view.showResendSMSTimer(timeRemaining);
        }

        mViewCommands.afterApply(showResendSMSTimerCommand);
    }

    public class ShowResendSMSTimerCommand extends ViewCommand<CheckPhoneFragmentView> {

        /**
         * Holds the timeRemaining text under the name seconds so that a replay passes exactly the
         * same string back to showResendSMSTimer.
         */
        public final String seconds;

        ShowResendSMSTimerCommand(String seconds)
        {
            super("showResendSMSTimer", AddToEndSingleStrategy.class);
            this.seconds = seconds;
        }

        @Override
        public void apply(CheckPhoneFragmentView mvpView)
        {
            mvpView.showResendSMSTimer(seconds);
        }
    }

    /**
     * AddToEndSingle removes only an earlier command of this same class, so a queued timer command
     * stays as well. On replay both commands run in queue order, and whichever was called last is
     * applied last.
     */
    @Override
    public void showResendSMSButton()
    {
        ShowResendSMSButtonCommand showResendSMSButtonCommand = new ShowResendSMSButtonCommand();
        mViewCommands.beforeApply(showResendSMSButtonCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(CheckPhoneFragmentView view : mViews)
        {
            view.showResendSMSButton();
        }

        mViewCommands.afterApply(showResendSMSButtonCommand);
    }

    public class ShowResendSMSButtonCommand extends ViewCommand<CheckPhoneFragmentView> {
        ShowResendSMSButtonCommand()
        {
            super("showResendSMSButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CheckPhoneFragmentView mvpView)
        {
            mvpView.showResendSMSButton();
        }
    }

    @Override
    public void showProgress()
    {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        mViewCommands.beforeApply(showProgressCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(CheckPhoneFragmentView view : mViews)
        {
            view.showProgress();
        }

        mViewCommands.afterApply(showProgressCommand);
    }

    public class ShowProgressCommand extends ViewCommand<CheckPhoneFragmentView> {
        ShowProgressCommand()
        {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CheckPhoneFragmentView mvpView)
        {
            mvpView.showProgress();
        }
    }

    /**
     * Show and hide are separate command classes, so neither replaces the other in the queue.
     * After showProgress and then hideProgress, a replay runs both in that order and the bar ends
     * hidden.
     */
    @Override
    public void hideProgress()
    {

        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        mViewCommands.beforeApply(hideProgressCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(CheckPhoneFragmentView view : mViews)
        {
            view.hideProgress();

        }

        mViewCommands.afterApply(hideProgressCommand);
    }

    public class HideProgressCommand extends ViewCommand<CheckPhoneFragmentView> {
        HideProgressCommand()
        {
            super("hideProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CheckPhoneFragmentView mvpView)
        {
            mvpView.hideProgress();
        }
    }

    /**
     * Uses the Skip strategy, so the completion update is delivered only to the views attached
     * when it is called.
     */
    @Override
    public void updateUIOnCompleteFragment()
    {
        UpdateUIOnCompleteFragmentCommand updateUIOnCompleteFragmentCommand = new UpdateUIOnCompleteFragmentCommand();
        mViewCommands.beforeApply(updateUIOnCompleteFragmentCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(CheckPhoneFragmentView view : mViews)
        {
            view.updateUIOnCompleteFragment();
        }

        mViewCommands.afterApply(updateUIOnCompleteFragmentCommand);
    }

    public class UpdateUIOnCompleteFragmentCommand extends ViewCommand<CheckPhoneFragmentView> {
        UpdateUIOnCompleteFragmentCommand()
        {
            super("updateUIOnCompleteFragment", SkipStrategy.class);
        }

        @Override
        public void apply(CheckPhoneFragmentView mvpView)
        {
            mvpView.updateUIOnCompleteFragment();
        }
    }

    /**
     * The string resource id travels unchanged into the command and on to each view. As a Skip
     * command, an error raised while the view is detached is not shown later.
     */
    @Override
    public void showPhoneNumberException(@StringRes int stringExceptionId)
    {
        ShowPhoneNumberExceptionCommand showPhoneNumberExceptionCommand = new ShowPhoneNumberExceptionCommand(stringExceptionId);
        mViewCommands.beforeApply(showPhoneNumberExceptionCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(CheckPhoneFragmentView view : mViews)
        {
            view.showPhoneNumberException(stringExceptionId);
        }

        mViewCommands.afterApply(showPhoneNumberExceptionCommand);
    }

    public class ShowPhoneNumberExceptionCommand extends ViewCommand<CheckPhoneFragmentView> {

        public final int stringExceptionId;

        ShowPhoneNumberExceptionCommand(@StringRes int stringExceptionId)
        {
            super("showPhoneNumberException", SkipStrategy.class);
            this.stringExceptionId = stringExceptionId;
        }

        @Override
        public void apply(CheckPhoneFragmentView mvpView)
        {
            mvpView.showPhoneNumberException(stringExceptionId);
        }
    }

    /**
     * Dialogs are Skip commands, so a recreated fragment does not reopen a dialog that was already
     * shown.
     */
    @Override
    public void showFailDialog(@StringRes int errorText)
    {
        ShowFailDialogCommand showFailDialogCommand = new ShowFailDialogCommand(errorText);
        mViewCommands.beforeApply(showFailDialogCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(CheckPhoneFragmentView view : mViews)
        {
            view.showFailDialog(errorText);
        }

        mViewCommands.afterApply(showFailDialogCommand);
    }

    public class ShowFailDialogCommand extends ViewCommand<CheckPhoneFragmentView> {

        public final int errorText;

        ShowFailDialogCommand(@StringRes int errorText)
        {
            super("showFailDialog", SkipStrategy.class);
            this.errorText = errorText;
        }

        @Override
        public void apply(CheckPhoneFragmentView mvpView)
        {
            mvpView.showFailDialog(errorText);
        }
    }

    /**
     * Navigation is not queued. If no view is attached when this is called, nothing navigates and
     * the user bean is dropped along with the command.
     */
    @Override
    public void openMainPage(UserBean user)
    {
        OpenMainPageCommand openMainPageCommand = new OpenMainPageCommand(user);
        mViewCommands.beforeApply(openMainPageCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(CheckPhoneFragmentView view : mViews)
        {
            view.openMainPage(user);
        }

        mViewCommands.afterApply(openMainPageCommand);
    }

    public class OpenMainPageCommand extends ViewCommand<CheckPhoneFragmentView> {

        /**
         * Keeps the reference passed in as user so that apply can hand it to openMainPage.
         */
        public final UserBean bean;

        OpenMainPageCommand(UserBean bean)
        {
            super("openMainPage", SkipStrategy.class);
            this.bean = bean;
        }

        @Override
        public void apply(CheckPhoneFragmentView mvpView)
        {
            mvpView.openMainPage(bean);
        }
    }

    /**
     * Like openMainPage, the start of registration is delivered once to the current views and is
     * never replayed.
     */
    @Override
    public void onStartRegistration()
    {
        OnStartRegistrationCommand onStartRegistrationCommand = new OnStartRegistrationCommand();
        mViewCommands.beforeApply(onStartRegistrationCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(CheckPhoneFragmentView view : mViews)
        {
            view.onStartRegistration();
        }

        mViewCommands.afterApply(onStartRegistrationCommand);
    }

    public class OnStartRegistrationCommand extends ViewCommand<CheckPhoneFragmentView> {
        OnStartRegistrationCommand()
        {
            super("onStartRegistration", SkipStrategy.class);
        }

        @Override
        public void apply(CheckPhoneFragmentView mvpView)
        {
            mvpView.onStartRegistration();
        }
    }
}
