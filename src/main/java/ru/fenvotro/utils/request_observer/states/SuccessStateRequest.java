package ru.fenvotro.utils.request_observer.states;

import java.io.File;

import ru.fenvotro.presenters.BasePresenter;

/**
 * The server answered with a 2xx status. The body was already read into a string, since a
 * response body can be read only once.
 */
public class SuccessStateRequest implements StateRequest {

    private String mResponse;

    private BasePresenter mPresenter;

    private String mRequestId;

    public SuccessStateRequest(String response, BasePresenter presenter, String requestId) {
        mResponse = response;
        mPresenter = presenter;
        mRequestId = requestId;
    }

    @Override
    public void shareData() {
        mPresenter.hideProgressBar();
        mPresenter.setResponse(mResponse, mRequestId);
    }

    /**
     * For a file answer the kept string is the path of the received file.
     */
    @Override
    public void shareFileData() {
        mPresenter.hideProgressBar();
        mPresenter.setFileResponse(new File(mResponse), mRequestId);
    }
}
