package ru.fenvotro.utils.request_observer.states;

import android.util.Log;

import ru.fenvotro.presenters.BasePresenter;

/**
 * The request failed: a non-2xx status or no answer at all. The user sees only the message; the
 * details go to the log.
 */
public class FailStateRequest implements StateRequest {

    private static final String TAG = "FailStateRequest";

    private BasePresenter mPresenter;

    private int mMessageId;

    private String mInfo;

    public FailStateRequest(BasePresenter presenter, int messageId, String info) {
        mPresenter = presenter;
        mMessageId = messageId;
        mInfo = info;
    }

    @Override
    public void shareData() {
        Log.d(TAG, "request failed: " + mInfo);
        mPresenter.hideProgressBar();
        mPresenter.showFailDialog(mMessageId);
    }

    @Override
    public void shareFileData() {
        shareData();
    }
}
