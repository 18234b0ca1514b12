/*
 * Stands between the authorization presenter and its views. Each AuthorizationFragmentView call is
 * wrapped in a command, handed to the command queue, forwarded to every attached view, and then
 * reported back to the queue. The strategy class given to each command decides whether the command
 * is kept for views that attach later. SkipStrategy commands reach only the views present at the
 * moment of the call. The showProgress and hideProgress commands use AddToEndSingleStrategy, so
 * they stay in the queue and are replayed when a view attaches. Every method follows the same
 * order: record, check for views, forward, confirm.
 */
package ru.fenvotro.views.authorization;

import android.support.annotation.StringRes;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

import ru.fenvotro.models.beans.UserBean;

/**
 * The inherited mViewCommands holds the command queue and mViews holds the views currently
 * attached; MvpViewState manages both.
 */
public class AuthorizationFragmentView$$State extends MvpViewState<ru.fenvotro.views.authorization.AuthorizationFragmentView> implements ru.fenvotro.views.authorization.AuthorizationFragmentView
{

    /**
     * Example: if this is called with a message id while no fragment is attached, the command
     * still passes through beforeApply and the loop is skipped. Because SkipStrategy keeps
     * nothing, the message is lost and is not shown when a view reattaches.
     */
    @Override
    public void authorizationEmptyLoginException(@StringRes int messageId) {
        AuthorizationEmptyLoginExceptionCommand authorizationEmptyLoginExceptionCommand = new AuthorizationEmptyLoginExceptionCommand(messageId);
        // beforeApply runs before the empty-view check, so the strategy sees every call even when
        // no view is attached. For the progress commands, this is what lets the latest state
        // survive until a view attaches.
        mViewCommands.beforeApply(authorizationEmptyLoginExceptionCommand);

        // With no attached view the method returns here, so afterApply is not reached for this
        // call.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        // Attached views receive the original argument directly rather than through the command's
        // apply method. apply is used only when the queue replays a kept command.
        for(ru.fenvotro.views.authorization.AuthorizationFragmentView view : mViews) {
            view.authorizationEmptyLoginException(messageId);
        }

        // afterApply runs only after every attached view has been called, so the strategy acts on
        // a command that has already been delivered.
        mViewCommands.afterApply(authorizationEmptyLoginExceptionCommand);
    }

    /**
     * Carries the message id so the call can be re-run through apply. The tag string names the
     * view method, and the strategy matches the SkipStrategy annotation on the interface method.
     */
    public class AuthorizationEmptyLoginExceptionCommand extends ViewCommand<ru.fenvotro.views.authorization.AuthorizationFragmentView> {
        @StringRes
        public final int messageId;

        AuthorizationEmptyLoginExceptionCommand(@StringRes int messageId)
        {
            super("authorizationEmptyLoginException", SkipStrategy.class);
            this.messageId = messageId;
        }

        @Override
        public void apply(ru.fenvotro.views.authorization.AuthorizationFragmentView mvpView) {
            mvpView.authorizationEmptyLoginException(messageId);
        }
    }

    /**
     * Same record, forward, confirm sequence; the empty password message is likewise not kept for
     * views that attach later.
     */
    @Override
    public void authorizationEmptyPasswordException(@StringRes int messageId) {
        AuthorizationEmptyPasswordExceptionCommand authorizationEmptyPasswordExceptionCommand = new AuthorizationEmptyPasswordExceptionCommand(messageId);
        mViewCommands.beforeApply(authorizationEmptyPasswordExceptionCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(ru.fenvotro.views.authorization.AuthorizationFragmentView view : mViews) {
            view.authorizationEmptyPasswordException(messageId);
        }

        mViewCommands.afterApply(authorizationEmptyPasswordExceptionCommand);
    }

    public class AuthorizationEmptyPasswordExceptionCommand extends ViewCommand<ru.fenvotro.views.authorization.AuthorizationFragmentView> {
        @StringRes
        public final int messageId;

        AuthorizationEmptyPasswordExceptionCommand(@StringRes int messageId)
        {
            super("authorizationEmptyPasswordException", SkipStrategy.class);
            this.messageId = messageId;
        }

        @Override
        public void apply(ru.fenvotro.views.authorization.AuthorizationFragmentView mvpView) {
            mvpView.authorizationEmptyPasswordException(messageId);
        }
    }

    @Override
    public void authorizationIncorrectLoginException(@StringRes int messageId) {
        AuthorizationIncorrectLoginExceptionCommand authorizationIncorrectLoginExceptionCommand = new AuthorizationIncorrectLoginExceptionCommand(messageId);
        mViewCommands.beforeApply(authorizationIncorrectLoginExceptionCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(ru.fenvotro.views.authorization.AuthorizationFragmentView view : mViews) {
            view.authorizationIncorrectLoginException(messageId);
        }

        mViewCommands.afterApply(authorizationIncorrectLoginExceptionCommand);
    }

    public class AuthorizationIncorrectLoginExceptionCommand extends ViewCommand<ru.fenvotro.views.authorization.AuthorizationFragmentView> {
        @StringRes
        public final int messageId;

        AuthorizationIncorrectLoginExceptionCommand(@StringRes int messageId)
        {
            super("authorizationIncorrectLoginException", SkipStrategy.class);
            this.messageId = messageId;
        }

        @Override
        public void apply(ru.fenvotro.views.authorization.AuthorizationFragmentView mvpView) {
            mvpView.authorizationIncorrectLoginException(messageId);
        }
    }

    @Override
    public void authorizationIncorrectPasswordException(@StringRes int messageId) {
        AuthorizationIncorrectPasswordExceptionCommand authorizationIncorrectPasswordExceptionCommand = new AuthorizationIncorrectPasswordExceptionCommand(messageId);
        mViewCommands.beforeApply(authorizationIncorrectPasswordExceptionCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(ru.fenvotro.views.authorization.AuthorizationFragmentView view : mViews) {
            view.authorizationIncorrectPasswordException(messageId);
        }

        mViewCommands.afterApply(authorizationIncorrectPasswordExceptionCommand);
    }

    public class AuthorizationIncorrectPasswordExceptionCommand extends ViewCommand<ru.fenvotro.views.authorization.AuthorizationFragmentView> {
        @StringRes
        public final int messageId;

        AuthorizationIncorrectPasswordExceptionCommand(@StringRes int messageId)
        {
            super("authorizationIncorrectPasswordException", SkipStrategy.class);
            this.messageId = messageId;
        }

        @Override
        public void apply(ru.fenvotro.views.authorization.AuthorizationFragmentView mvpView) {
            mvpView.authorizationIncorrectPasswordException(messageId);
        }
    }

    /**
     * The failure dialog is delivered only to views attached at this moment; a view attaching
     * afterwards never sees it.
     */
    @Override
    public void showFailDialog(@StringRes int messageId) {
        ShowFailDialogCommand showFailDialogCommand = new ShowFailDialogCommand(messageId);
        mViewCommands.beforeApply(showFailDialogCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(ru.fenvotro.views.authorization.AuthorizationFragmentView view : mViews) {
            view.showFailDialog(messageId);
        }

        mViewCommands.afterApply(showFailDialogCommand);
    }

    public class ShowFailDialogCommand extends ViewCommand<ru.fenvotro.views.authorization.AuthorizationFragmentView> {
        @StringRes
        public final int messageId;

        ShowFailDialogCommand(@StringRes int messageId)
        {
            super("showFailDialog", SkipStrategy.class);
            this.messageId = messageId;
        }

        @Override
        public void apply(ru.fenvotro.views.authorization.AuthorizationFragmentView mvpView) {
            mvpView.showFailDialog(messageId);
        }
    }

    /**
     * Example of the kept strategy: calling showProgress, hideProgress, showProgress leaves the
     * queue holding hideProgress then showProgress. AddToEndSingleStrategy drops an earlier
     * command of the same class and appends the new one. A view attaching afterwards therefore
     * ends with the progress shown.
     */
    @Override
    public void showProgress() {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        mViewCommands.beforeApply(showProgressCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(ru.fenvotro.views.authorization.AuthorizationFragmentView view : mViews) {
            view.showProgress();
        }

        mViewCommands.afterApply(showProgressCommand);
    }

    public class ShowProgressCommand extends ViewCommand<ru.fenvotro.views.authorization.AuthorizationFragmentView> {
        ShowProgressCommand()
        {
            // AddToEndSingleStrategy comes from the interface-level default, since showProgress
            // has no annotation of its own.
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ru.fenvotro.views.authorization.AuthorizationFragmentView mvpView) {
            mvpView.showProgress();
        }
    }

    /**
     * hideProgress and showProgress are separate command classes, so neither removes the other
     * from the queue. Their order in the queue decides the final state on replay.
     */
    @Override
    public void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        mViewCommands.beforeApply(hideProgressCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(ru.fenvotro.views.authorization.AuthorizationFragmentView view : mViews) {
            view.hideProgress();
        }

        mViewCommands.afterApply(hideProgressCommand);
    }

    public class HideProgressCommand extends ViewCommand<ru.fenvotro.views.authorization.AuthorizationFragmentView> {
        HideProgressCommand()
        {
            super("hideProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ru.fenvotro.views.authorization.AuthorizationFragmentView mvpView) {
            mvpView.hideProgress();
        }
    }

    @Override
    public void startPhoneValidationForSocialService(String socialServiceTag) {
        StartPhoneValidationForSocialServiceCommand startPhoneValidationForSocialServiceCommand = new StartPhoneValidationForSocialServiceCommand(socialServiceTag);
        mViewCommands.beforeApply(startPhoneValidationForSocialServiceCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(ru.fenvotro.views.authorization.AuthorizationFragmentView view : mViews) {
            view.startPhoneValidationForSocialService(socialServiceTag);
        }

        mViewCommands.afterApply(startPhoneValidationForSocialServiceCommand);
    }

    public class StartPhoneValidationForSocialServiceCommand extends ViewCommand<ru.fenvotro.views.authorization.AuthorizationFragmentView> {
        /**
         * The field is named provider but holds the value passed as socialServiceTag.
         */
        public final String provider;

        StartPhoneValidationForSocialServiceCommand(String provider)
        {
            super("startPhoneValidationForSocialService", SkipStrategy.class);
            this.provider = provider;
        }

        @Override
        public void apply(ru.fenvotro.views.authorization.AuthorizationFragmentView mvpView) {
            mvpView.startPhoneValidationForSocialService(provider);
        }
    }

    /**
     * The same UserBean reference goes to each attached view and is stored in the command. With
     * SkipStrategy the command is not replayed, so a view attaching after this call does not
     * receive it.
     */
    @Override
    public void openMainPage(UserBean bean) {
        OpenMainPageCommand openMainPageCommand = new OpenMainPageCommand(bean);
        mViewCommands.beforeApply(openMainPageCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(ru.fenvotro.views.authorization.AuthorizationFragmentView view : mViews) {
            view.openMainPage(bean);
        }

        mViewCommands.afterApply(openMainPageCommand);
    }

    public class OpenMainPageCommand extends ViewCommand<ru.fenvotro.views.authorization.AuthorizationFragmentView> {
        public final UserBean bean;

        OpenMainPageCommand(UserBean bean)
        {
            super("openMainPage", SkipStrategy.class);
            this.bean = bean;
        }

        @Override
        public void apply(ru.fenvotro.views.authorization.AuthorizationFragmentView mvpView) {
            mvpView.openMainPage(bean);
        }
    }
}
