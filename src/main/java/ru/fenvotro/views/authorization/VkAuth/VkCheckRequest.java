/*
 * Sends a vk authorization check to the server through ICheckAuthServicesRequest's baseGetRequest
 * and reports the result asynchronously. The callback stores success or failure through the
 * BaseGetRequest setters. It then calls setChanged before notifyObservers so that observers always
 * receive the outcome.
 */
package ru.fenvotro.views.authorization.VkAuth;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import ru.fenvotro.presenters.BasePresenter;
import ru.fenvotro.utils.base_requests.BaseGetRequest;
import ru.fenvotro.utils.base_requests.ICheckAuthServicesRequest;

/**
 * Запрос проверки авторизации через vk
 */

public class VkCheckRequest extends BaseGetRequest {

    public VkCheckRequest(BasePresenter requester,
                          int failMessageId) {

        super(requester, failMessageId);

    }

    @Override
    protected void createCustomRequest(Retrofit retrofit,
                                       Map<String, String> query) {

        retrofit.create(ICheckAuthServicesRequest.class).baseGetRequest(query).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // A 2xx status passes the whole response on. Any other status sets the plain fail
                // state, with no message built from the body.
                if (response.isSuccessful()) {
                    setSuccessState(response);
                } else {
                    setFailState();
                }
                // Both branches end here, so a rejected check notifies observers just as a success
                // does.
                setChanged();
                notifyObservers();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable e) {

                // On a transport failure the request text and exception message are concatenated
                // without a separator. A null message appends the text null.
                setFailState(call.request().toString() + e.getMessage());
                setChanged();
                notifyObservers();
            }
        });
    }

}
