/*
 * Stands in for LinkCardView between a presenter and its attached views. Each of the three
 * overrides wraps its argument in a command object, passes that command to
 * mViewCommands.beforeApply, calls the same method on every attached view, then passes the command
 * to afterApply. The nested command classes keep the argument and replay the call through apply.
 * All three commands are built with SkipStrategy, so under Moxy's rules they are not queued for
 * views that attach later, and a call made while no view is attached reaches nobody.
 */
package ru.fenvotro.views.main_page.finance.artist_finance.link_card_dialog;

import android.support.annotation.StringRes;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

@SuppressWarnings("unchecked")
public class LinkCardView$$State extends MvpViewState<ru.fenvotro.views.main_page.finance.artist_finance.link_card_dialog.LinkCardView> implements ru.fenvotro.views.main_page.finance.artist_finance.link_card_dialog.LinkCardView
{
    @Override
    public void showFailDialog(int messageId)
    {
        LinkCardView$$State.ShowFailDialogCommand showFailDialogCommand
                = new LinkCardView$$State.ShowFailDialogCommand(messageId);
        // beforeApply runs before the empty check so the strategy sees every call; SkipStrategy
        // leaves the queue unchanged.
        mViewCommands.beforeApply(showFailDialogCommand);

        // With mViews null or empty the method returns here, and afterApply is never reached for
        // this command.
        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        // Each view is called directly with the raw argument; the command's apply is not used on
        // this path.
        for(ru.fenvotro.views.main_page.finance.artist_finance.link_card_dialog.LinkCardView view : mViews)
        {
            view.showFailDialog(messageId);
        }

        mViewCommands.afterApply(showFailDialogCommand);
    }

    @Override
    public void showCardNumberLayoutException(int stringExceptionId)
    {
        LinkCardView$$State.ShowCardNumberLayoutExceptionCommand showCardNumberLayoutExceptionCommand
                = new LinkCardView$$State.ShowCardNumberLayoutExceptionCommand(stringExceptionId);
        mViewCommands.beforeApply(showCardNumberLayoutExceptionCommand);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for(ru.fenvotro.views.main_page.finance.artist_finance.link_card_dialog.LinkCardView view : mViews)
        {
            view.showCardNumberLayoutException(stringExceptionId);
        }

        mViewCommands.afterApply(showCardNumberLayoutExceptionCommand);
    }

    @Override
    public void onSuccessCardChanged(String cardNumber)
    {
        LinkCardView$$State.OnSuccessCardChangedCommand onSuccessCardChangedCommand
                = new LinkCardView$$State.OnSuccessCardChangedCommand(cardNumber);
        mViewCommands.beforeApply(onSuccessCardChangedCommand);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for(ru.fenvotro.views.main_page.finance.artist_finance.link_card_dialog.LinkCardView view : mViews)
        {
            view.onSuccessCardChanged(cardNumber);
        }

        mViewCommands.afterApply(onSuccessCardChangedCommand);
    }

    /**
     * Carries the message id of a showFailDialog call; the field name differs from the view
     * parameter but holds the same value.
     */
    public class ShowFailDialogCommand extends ViewCommand<ru.fenvotro.views.main_page.finance.artist_finance.link_card_dialog.LinkCardView>
    {
        public final int dialogErrorMessageId;

        ShowFailDialogCommand(int dialogErrorMessageId)
        {
            // The command name and SkipStrategy given here decide how the queue treats it,
            // matching the interface's SkipStrategy annotation on showFailDialog.
            super("showFailDialog", SkipStrategy.class);
            this.dialogErrorMessageId = dialogErrorMessageId;
        }

        @Override
        public void apply(ru.fenvotro.views.main_page.finance.artist_finance.link_card_dialog.LinkCardView mvpView)
        {
            mvpView.showFailDialog(dialogErrorMessageId);
        }
    }

    public class ShowCardNumberLayoutExceptionCommand extends ViewCommand<ru.fenvotro.views.main_page.finance.artist_finance.link_card_dialog.LinkCardView>
    {
        public final int stringExceptionId;

        ShowCardNumberLayoutExceptionCommand(@StringRes int stringExceptionId)
        {
            super("showCardNumberLayoutException", SkipStrategy.class);
            this.stringExceptionId = stringExceptionId;
        }

        @Override
        public void apply(ru.fenvotro.views.main_page.finance.artist_finance.link_card_dialog.LinkCardView mvpView)
        {
            mvpView.showCardNumberLayoutException(stringExceptionId);
        }
    }

    public class OnSuccessCardChangedCommand extends ViewCommand<ru.fenvotro.views.main_page.finance.artist_finance.link_card_dialog.LinkCardView>
    {
        /**
         * Holds the value passed to onSuccessCardChanged.
         */
        public final String cardNumber;

        /**
         * cardNumber is kept as given and passed back unchanged when apply replays
         * onSuccessCardChanged.
         */
        OnSuccessCardChangedCommand(String cardNumber)
        {
            super("onSuccessCardChanged", SkipStrategy.class);
            this.cardNumber = cardNumber;
        }

        @Override
        public void apply(ru.fenvotro.views.main_page.finance.artist_finance.link_card_dialog.LinkCardView mvpView)
        {
            mvpView.onSuccessCardChanged(cardNumber);
        }
    }
}
