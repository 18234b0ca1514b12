/*
 * Each of the five view methods follows the same steps. It builds a command holding the call's
 * arguments, registers it with mViewCommands through beforeApply, forwards the call to every
 * attached view, and then calls afterApply. When no view is attached, the method returns right
 * after beforeApply, so whether the call is kept depends only on the command's strategy. Each
 * nested command class can repeat its call on a view through apply.
 */
package ru.fenvotro.views.main_page;

import android.support.annotation.StringRes;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

/**
 * Proxy on the presenter side: each call goes to the command queue first, then to every attached
 * MainPageActivityView.
 */
public class MainPageActivityView$$State extends MvpViewState<MainPageActivityView> implements MainPageActivityView {

    @Override
    public void showFailDialog(@StringRes int errorMessage) {
        MainPageActivityView$$State.ShowFailDialogCommand showFailDialogCommand
                = new MainPageActivityView$$State.ShowFailDialogCommand(errorMessage);
        // SkipStrategy keeps nothing, so a call made while no view is attached is dropped.
        mViewCommands.beforeApply(showFailDialogCommand);

        // This returns before afterApply, so a call with no view attached reaches no view and is
        // never marked as applied.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        // Attached views get the direct call. The command's apply is not used on this path.
        for (MainPageActivityView view : mViews) {
            view.showFailDialog(errorMessage);
        }

        // afterApply comes only after every attached view has received the call.
        mViewCommands.afterApply(showFailDialogCommand);
    }

    @Override
    public void onShowLocator() {
        MainPageActivityView$$State.OnShowLocatorCommand onShowLocatorCommand
                = new MainPageActivityView$$State.OnShowLocatorCommand();
        // The same steps as in showFailDialog. Under SkipStrategy, a locator request made while no
        // view is attached is lost.
        mViewCommands.beforeApply(onShowLocatorCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (MainPageActivityView view : mViews) {
            view.onShowLocator();
        }

        mViewCommands.afterApply(onShowLocatorCommand);
    }

    @Override
    public void onStartLogout() {
        MainPageActivityView$$State.OnStartLogoutCommand onStartLogoutCommand
                = new MainPageActivityView$$State.OnStartLogoutCommand();
        // The logout request follows the same steps, so it too is lost if it comes while the
        // activity is detached.
        mViewCommands.beforeApply(onStartLogoutCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (MainPageActivityView view : mViews) {
            view.onStartLogout();
        }

        mViewCommands.afterApply(onStartLogoutCommand);
    }

    @Override
    public void onFinishApp() {
        MainPageActivityView$$State.OnFinishAppCommand onFinishAppCommand
                = new MainPageActivityView$$State.OnFinishAppCommand();
        // The same steps apply to onFinishApp.
        mViewCommands.beforeApply(onFinishAppCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (MainPageActivityView view : mViews) {
            view.onFinishApp();
        }

        mViewCommands.afterApply(onFinishAppCommand);
    }

    @Override
    public void onSuccessTransaction() {
        MainPageActivityView$$State.OnSuccessTransactionCommand onSuccessTransactionCommand
                = new MainPageActivityView$$State.OnSuccessTransactionCommand();
        // The same steps apply to onSuccessTransaction. A success reported with no view attached
        // is not shown later.
        mViewCommands.beforeApply(onSuccessTransactionCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (MainPageActivityView view : mViews) {
            view.onSuccessTransaction();
        }

        mViewCommands.afterApply(onSuccessTransactionCommand);
    }

    /**
     * This command keeps the message resource id so that apply repeats the call with the same
     * argument.
     */
    public class ShowFailDialogCommand extends ViewCommand<MainPageActivityView> {
        public final int errorMessage;

        ShowFailDialogCommand(@StringRes int errorMessage) {
            // The tag is the view method's name. The strategy class matches the one on the
            // interface method.
            super("showFailDialog", SkipStrategy.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(MainPageActivityView mvpView) {
            mvpView.showFailDialog(errorMessage);
        }
    }

    /**
     * This command has no arguments, so it carries only its tag and strategy. The three commands
     * below follow the same pattern.
     */
    public class OnShowLocatorCommand extends ViewCommand<MainPageActivityView> {
        OnShowLocatorCommand() {
            super("onShowLocator", SkipStrategy.class);
        }

        @Override
        public void apply(MainPageActivityView mvpView) {
            mvpView.onShowLocator();
        }
    }

    public class OnStartLogoutCommand extends ViewCommand<MainPageActivityView> {
        OnStartLogoutCommand() {
            super("onStartLogout", SkipStrategy.class);
        }

        @Override
        public void apply(MainPageActivityView mvpView) {
            mvpView.onStartLogout();
        }
    }

    public class OnFinishAppCommand extends ViewCommand<MainPageActivityView> {
        OnFinishAppCommand() {
            super("onFinishApp", SkipStrategy.class);
        }

        @Override
        public void apply(MainPageActivityView mvpView) {
            mvpView.onFinishApp();
        }
    }

    public class OnSuccessTransactionCommand extends ViewCommand<MainPageActivityView> {
        OnSuccessTransactionCommand() {
            super("onSuccessTransaction", SkipStrategy.class);
        }

        @Override
        public void apply(MainPageActivityView mvpView) {
            mvpView.onSuccessTransaction();
        }
    }
}
