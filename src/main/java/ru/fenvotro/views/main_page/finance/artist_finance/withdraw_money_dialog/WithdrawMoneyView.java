/*
 * Declares what the withdrawal presenter can ask its view to do: show a failure dialog, flag the
 * amount field with a string resource error, and report a completed withdrawal.
 */
package ru.fenvotro.views.main_page.finance.artist_finance.withdraw_money_dialog;

import android.support.annotation.StringRes;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

/**
 * Every method overrides this default with SkipStrategy, so AddToEndSingleStrategy governs none of
 * them.
 */
@StateStrategyType(AddToEndSingleStrategy.class)
@SuppressWarnings("unused")
public interface WithdrawMoneyView extends MvpView{
    @StateStrategyType(SkipStrategy.class)
    void showFailDialog(int messageId);

    @StateStrategyType(SkipStrategy.class)
    void showAmountLayoutException(@StringRes int stringExceptionId);

    @StateStrategyType(SkipStrategy.class)
    void onSuccessWithdrawOperation();

}
