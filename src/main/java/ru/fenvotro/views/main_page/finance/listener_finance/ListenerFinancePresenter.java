/*
 * Presenter for ListenerFinanceView, marked @InjectViewState so Moxy gives it a
 * ListenerFinanceView$$State as its view state; it overrides the BasePresenter callbacks for the
 * failure dialog, string and file responses and the progress bar, and each override takes no
 * action.
 */
package ru.fenvotro.views.main_page.finance.listener_finance;

import com.arellomobile.mvp.InjectViewState;

import java.io.File;

import ru.fenvotro.presenters.BasePresenter;

@InjectViewState
public class ListenerFinancePresenter extends BasePresenter<ListenerFinanceView> {
    @Override
    public void showFailDialog(int messageId) {

    }

    @Override
    public void setResponse(String response, String requestId) {

    }

    @Override
    public void setFileResponse(File file, String requestId) {

    }

    @Override
    public void showProgressBar() {

    }

    @Override
    public void hideProgressBar() {

    }
}
