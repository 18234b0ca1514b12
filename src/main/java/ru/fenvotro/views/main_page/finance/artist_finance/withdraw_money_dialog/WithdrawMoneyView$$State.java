/*
 * Sits between WithdrawMoneyPresenter and its attached views as a WithdrawMoneyView. Each override
 * builds a command holding the call's arguments, offers it to mViewCommands.beforeApply, invokes
 * the same method on every view in mViews, and finally calls afterApply. The three nested commands
 * hold the arguments and replay the call in apply. Each is registered with SkipStrategy, which
 * under Moxy's rules keeps nothing for views attached later, so a call made while mViews is null
 * or empty is lost.
 */
package ru.fenvotro.views.main_page.finance.artist_finance.withdraw_money_dialog;

import android.support.annotation.StringRes;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

@SuppressWarnings("unchecked")
public class WithdrawMoneyView$$State extends MvpViewState<ru.fenvotro.views.main_page.finance.artist_finance.withdraw_money_dialog.WithdrawMoneyView> implements ru.fenvotro.views.main_page.finance.artist_finance.withdraw_money_dialog.WithdrawMoneyView
{
    @Override
    public void showFailDialog(int messageId)
    {
        ru.fenvotro.views.main_page.finance.artist_finance.withdraw_money_dialog.WithdrawMoneyView$$State.ShowFailDialogCommand showFailDialogCommand= new ru.fenvotro.views.main_page.finance.artist_finance.withdraw_money_dialog.WithdrawMoneyView$$State.ShowFailDialogCommand(messageId);
        // The command goes to the queue first, whether or not any view is attached.
        mViewCommands.beforeApply(showFailDialogCommand);

        // This early return skips afterApply for the command when there is no view.
        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        // The call reaches views directly with messageId, not through the command.
        for(ru.fenvotro.views.main_page.finance.artist_finance.withdraw_money_dialog.WithdrawMoneyView view : mViews)
        {
            view.showFailDialog(messageId);
        }

        mViewCommands.afterApply(showFailDialogCommand);
    }

    @Override
    public void showAmountLayoutException(int stringExceptionId)
    {
        ru.fenvotro.views.main_page.finance.artist_finance.withdraw_money_dialog.WithdrawMoneyView$$State.ShowAmountLayoutExceptionCommand showAmountLayoutExceptionCommand= new ru.fenvotro.views.main_page.finance.artist_finance.withdraw_money_dialog.WithdrawMoneyView$$State.ShowAmountLayoutExceptionCommand(stringExceptionId);
        // Follows the same before, deliver and after order as showFailDialog, with the error
        // string id as the payload.
        mViewCommands.beforeApply(showAmountLayoutExceptionCommand);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for(ru.fenvotro.views.main_page.finance.artist_finance.withdraw_money_dialog.WithdrawMoneyView view : mViews)
        {
            view.showAmountLayoutException(stringExceptionId);
        }

        // afterApply runs only once every attached view has handled the call.
        mViewCommands.afterApply(showAmountLayoutExceptionCommand);
    }

    @Override
    public void onSuccessWithdrawOperation()
    {
        // This command carries no data, since onSuccessWithdrawOperation takes no arguments.
        ru.fenvotro.views.main_page.finance.artist_finance.withdraw_money_dialog.WithdrawMoneyView$$State.OnSuccessWithdrawOperationCommand onSuccessWithdrawOperationCommand= new ru.fenvotro.views.main_page.finance.artist_finance.withdraw_money_dialog.WithdrawMoneyView$$State.OnSuccessWithdrawOperationCommand();
        mViewCommands.beforeApply(onSuccessWithdrawOperationCommand);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for(ru.fenvotro.views.main_page.finance.artist_finance.withdraw_money_dialog.WithdrawMoneyView view : mViews)
        {
            view.onSuccessWithdrawOperation();
        }

        mViewCommands.afterApply(onSuccessWithdrawOperationCommand);
    }

    /**
     * Keeps a showFailDialog message id so apply can repeat the call on a view.
     */
    public class ShowFailDialogCommand extends ViewCommand<ru.fenvotro.views.main_page.finance.artist_finance.withdraw_money_dialog.WithdrawMoneyView>
    {
        public final int dialogErrorMessageId;

        ShowFailDialogCommand(int dialogErrorMessageId)
        {
            super("showFailDialog", SkipStrategy.class);
            this.dialogErrorMessageId = dialogErrorMessageId;
        }

        @Override
        public void apply(ru.fenvotro.views.main_page.finance.artist_finance.withdraw_money_dialog.WithdrawMoneyView mvpView)
        {
            mvpView.showFailDialog(dialogErrorMessageId);
        }
    }

    /**
     * Holds the string resource id shown as the amount field error.
     */
    public class ShowAmountLayoutExceptionCommand extends ViewCommand<ru.fenvotro.views.main_page.finance.artist_finance.withdraw_money_dialog.WithdrawMoneyView>
    {
        public final int stringExceptionId;

        ShowAmountLayoutExceptionCommand(@StringRes int stringExceptionId)
        {
            // Named after the view method; SkipStrategy here matches the interface annotation for
            // showAmountLayoutException.
            super("showAmountLayoutException", SkipStrategy.class);
            this.stringExceptionId = stringExceptionId;
        }

        @Override
        public void apply(ru.fenvotro.views.main_page.finance.artist_finance.withdraw_money_dialog.WithdrawMoneyView mvpView)
        {
            mvpView.showAmountLayoutException(stringExceptionId);
        }
    }

    /**
     * apply only repeats onSuccessWithdrawOperation; with SkipStrategy the library does not replay
     * it to newly attached views.
     */
    public class OnSuccessWithdrawOperationCommand extends ViewCommand<ru.fenvotro.views.main_page.finance.artist_finance.withdraw_money_dialog.WithdrawMoneyView>
    {
        OnSuccessWithdrawOperationCommand()
        {
            super("onSuccessWithdrawOperation", SkipStrategy.class);
        }

        @Override
        public void apply(ru.fenvotro.views.main_page.finance.artist_finance.withdraw_money_dialog.WithdrawMoneyView mvpView)
        {
            mvpView.onSuccessWithdrawOperation();
        }
    }
}
