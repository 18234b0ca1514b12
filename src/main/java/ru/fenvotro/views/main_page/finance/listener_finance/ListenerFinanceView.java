/*
 * Moxy view contract for the finance listener screen; it declares no methods of its own.
 */
package ru.fenvotro.views.main_page.finance.listener_finance;

import com.arellomobile.mvp.MvpView;

public interface ListenerFinanceView extends MvpView{
}
