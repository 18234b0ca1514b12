/*
 * Supplies the view state for WithdrawMoneyPresenter, creating a new WithdrawMoneyView$$State on
 * every call so no two presenters share queued commands.
 */
package ru.fenvotro.views.main_page.finance.artist_finance.withdraw_money_dialog;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class WithdrawMoneyPresenter$$ViewStateProvider extends ViewStateProvider {
    
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new WithdrawMoneyView$$State();
    }
}
