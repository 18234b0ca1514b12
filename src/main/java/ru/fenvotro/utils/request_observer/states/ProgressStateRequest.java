package ru.fenvotro.utils.request_observer.states;

import ru.fenvotro.presenters.BasePresenter;

/**
 * The request has been sent and no answer has come yet.
 */
public class ProgressStateRequest implements StateRequest {

    private BasePresenter mPresenter;

    public ProgressStateRequest(BasePresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void shareData() {
        mPresenter.showProgressBar();
    }

    @Override
    public void shareFileData() {
        mPresenter.showProgressBar();
    }
}
