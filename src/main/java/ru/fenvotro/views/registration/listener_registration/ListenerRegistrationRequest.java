/*
 * Sends the listener registration request through Retrofit and reports the outcome to its
 * observers; the presenter and the failure message id pass through to BasePostRequest.
 */
package ru.fenvotro.views.registration.listener_registration;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import ru.fenvotro.presenters.BasePresenter;
import ru.fenvotro.utils.base_requests.BasePostRequest;

public class ListenerRegistrationRequest extends BasePostRequest{

    public ListenerRegistrationRequest(BasePresenter presenter, int failMessageId) {
        super(presenter, failMessageId);
    }

    @Override
    protected void createCustomRequest(Retrofit retrofit, RequestBody json) {
        retrofit.create(IListenerRegistrationRequest.class)
                .basePostRequest(json)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Any HTTP status outside the successful range takes the fail branch,
                        // which sets no custom message.
                        if (response.isSuccessful()) {
                            setSuccessState(response);
                        } else {
                            setFailState();
                        }
                        // Both branches end by marking the request changed and notifying it, so
                        // observers run whatever the outcome.
                        setChanged();
                        notifyObservers();
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Network or conversion failures store the request description joined
                        // directly to the exception message, with no separator.
                        setFailState(call.request().toString() + t.getMessage());
                        setChanged();
                        notifyObservers();
                    }
                });
    }
}
