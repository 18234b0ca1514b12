package ru.fenvotro.utils.base_requests;

import java.io.IOException;
import java.util.Observable;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Response;
import retrofit2.Retrofit;

import ru.fenvotro.presenters.BasePresenter;
import ru.fenvotro.utils.request_observer.states.FailStateRequest;
import ru.fenvotro.utils.request_observer.states.ProgressStateRequest;
import ru.fenvotro.utils.request_observer.states.StateRequest;
import ru.fenvotro.utils.request_observer.states.SuccessStateRequest;

/**
 * Base of the app's requests: a subclass sends its call with the body or query (Q) in
 * createCustomRequest, sets the outcome with setSuccessState or setFailState and then notifies the
 * observers itself.
 */
public abstract class BaseRequest<Q> extends Observable {

    private StateRequest mStateRequest;

    private BasePresenter mPresenter;

    private int mFailMessageId;

    private String mRequestId;

    public BaseRequest(BasePresenter presenter, int failMessageId) {
        mPresenter = presenter;
        mFailMessageId = failMessageId;
    }

    public StateRequest getStateRequest() {
        return mStateRequest;
    }

    /**
     * Publishes the progress state, then builds a new client and Retrofit for baseUrl (it must end
     * in "/") and lets the subclass send the body or query.
     */
    public void createAndSendRequest(String baseUrl, Q request, String requestId) {
        mRequestId = requestId;
        mStateRequest = new ProgressStateRequest(mPresenter);
        setChanged();
        notifyObservers();

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // Bodies carry the session id, so only request lines are logged
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(logging).build();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(baseUrl).client(client).build();
        createCustomRequest(retrofit, request);
    }

    protected abstract void createCustomRequest(Retrofit retrofit, Q request);

    /**
     * Reads the body once; the success state carries it with the request id.
     */
    protected void setSuccessState(Response<ResponseBody> response) {
        try {
            mStateRequest = new SuccessStateRequest(response.body().string(), mPresenter, mRequestId);
        } catch (IOException e) {
            setFailState(e.getMessage());
        }
    }

    protected void setFailState() {
        setFailState(null);
    }

    protected void setFailState(String info) {
        mStateRequest = new FailStateRequest(mPresenter, mFailMessageId, info);
    }
}
