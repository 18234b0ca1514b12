/*
 * Sends the authorization POST and turns its outcome into the success or fail state kept by
 * BasePostRequest. createCustomRequest builds the endpoint from the Retrofit instance and enqueues
 * the call asynchronously. In either callback it records the outcome and then notifies observers.
 */
package ru.fenvotro.views.authorization;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import ru.fenvotro.presenters.BasePresenter;
import ru.fenvotro.utils.base_requests.BasePostRequest;

public class AuthorizationRequest extends BasePostRequest {

    /**
     * failMessageId is only passed on to the base class; this class does not read it.
     */
    public AuthorizationRequest(BasePresenter presenter, final int failMessageId) {
        super(presenter, failMessageId);
    }

    @Override
    protected void createCustomRequest(Retrofit retrofit, RequestBody body) {

        IAuthorizationPostRequest request = retrofit.create(IAuthorizationPostRequest.class);

        Call<ResponseBody> call = request.basePostRequest(body);

        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // isSuccessful means an HTTP code from 200 to 299. A 401, for example, is a
                // completed request that still goes to setFailState() with no message.
                if (response.isSuccessful()) {
                    setSuccessState(response);
                } else {
                    setFailState();
                }
                setChanged();
                notifyObservers();

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network or conversion failures land here. The message joins the request
                // description with the throwable's message, which becomes the text null when the
                // throwable has none.
                setFailState(call.request().toString() + t.getMessage());
                setChanged();
                notifyObservers();
            }
        });
    }

}
