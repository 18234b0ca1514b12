/*
 * View state for ListenerFinanceView; the interface declares no methods, so it has no commands to
 * record or replay.
 */
package ru.fenvotro.views.main_page.finance.listener_finance;

import com.arellomobile.mvp.viewstate.MvpViewState;

public class ListenerFinanceView$$State extends MvpViewState<ListenerFinanceView> implements ListenerFinanceView{

}
