package ru.fenvotro.presenters;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.MvpView;

import java.io.File;

/**
 * Base for every presenter that sends requests. The request states call these methods to hand
 * over progress, the answer or a failure.
 */
public abstract class BasePresenter<V extends MvpView> extends MvpPresenter<V> {

    /**
     * Receives the answer's body; requestId tells which request it belongs to.
     */
    public abstract void setResponse(String response, String requestId);

    public abstract void setFileResponse(File file, String requestId);

    /**
     * messageId is a string resource id shown to the user.
     */
    public abstract void showFailDialog(int messageId);

    public abstract void showProgressBar();

    public abstract void hideProgressBar();
}
