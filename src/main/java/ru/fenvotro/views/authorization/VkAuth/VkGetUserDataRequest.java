/*
 * Requests user data from the vk users.get method through IVkGetUserDataRequest and reports the
 * result asynchronously. The caller's query map becomes the query parameters. The callback stores
 * the response or a fail state through the BaseGetRequest setters, then notifies observers.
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

/**
 * Запрос информации в api vk
 */

public class VkGetUserDataRequest extends BaseGetRequest {

    public VkGetUserDataRequest(BasePresenter requester,
                                int failMessageId) {

        super(requester, failMessageId);

    }

    @Override
    protected void createCustomRequest(Retrofit retrofit,
                                       Map<String, String> query) {

        retrofit.create(IVkGetUserDataRequest.class).baseGetRequest(query).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // Only 2xx statuses count as success. An error status takes the fail state without
                // a message, so its body is not kept.
                if (response.isSuccessful()) {
                    setSuccessState(response);
                } else {
                    setFailState();
                }
                setChanged();
                notifyObservers();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable e) {

                // The fail text is the request's string form plus the exception message, joined
                // directly. A null message reads as null.
                setFailState(call.request().toString() + e.getMessage());
                setChanged();
                notifyObservers();
            }
        });
    }

}
