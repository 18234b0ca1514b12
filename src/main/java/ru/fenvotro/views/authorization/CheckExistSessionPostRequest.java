/*
 * Posts to the enter endpoint to check for an existing session and records the result through
 * BasePostRequest. HTTP success stores the response, while any other code or a transport failure
 * sets the fail state. Observers are notified after each outcome.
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

public class CheckExistSessionPostRequest extends BasePostRequest {

    public CheckExistSessionPostRequest(BasePresenter presenter, final int failMessageId) {
        super(presenter, failMessageId);
    }

    @Override
    protected void createCustomRequest(Retrofit retrofit, RequestBody body) {

        // retrofit.create returns a proxy implementing ICheckExistSessionPostRequest, and the path
        // enter is resolved against the Retrofit base URL.
        ICheckExistSessionPostRequest request = retrofit.create(ICheckExistSessionPostRequest.class);

        Call<ResponseBody> call = request.basePostRequest(body);

        // enqueue returns at once and the callbacks run later, so no state is set yet when
        // createCustomRequest returns.
        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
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
                setFailState(call.request().toString() + t.getMessage());
                setChanged();
                notifyObservers();
            }
        });
    }

}
