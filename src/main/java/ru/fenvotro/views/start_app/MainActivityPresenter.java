package ru.fenvotro.views.start_app;

import com.arellomobile.mvp.InjectViewState;

import java.io.File;

import ru.fenvotro.presenters.BasePresenter;

/**
 * Presenter of the start activity. It sends no requests of its own: it only passes the progress
 * state and the fail dialog on to the activity through MainActivityView$$State.
 */
@InjectViewState
public class MainActivityPresenter extends BasePresenter<MainActivityView> {

    @Override
    public void setResponse(String responseBody, String requestId) {

    }

    @Override
    public void setFileResponse(File file, String requestId) {

    }

    @Override
    public void showFailDialog(int messageId) {
        getViewState().showFailDialog(messageId);
    }

    @Override
    public void showProgressBar() {
        getViewState().showProgress();
    }

    @Override
    public void hideProgressBar() {
        getViewState().hideProgress();
    }
}
