/*
 * Hands Moxy the view state for ListenerFinancePresenter: every getViewState call builds a fresh
 * ListenerFinanceView$$State for it.
 */
package ru.fenvotro.views.main_page.finance.listener_finance;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class ListenerFinancePresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ListenerFinanceView$$State();
    }
}
