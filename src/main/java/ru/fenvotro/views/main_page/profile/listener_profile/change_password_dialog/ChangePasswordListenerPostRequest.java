/*
 * Sends the change-password POST through Retrofit and reports the result to java.util.Observable
 * observers. createCustomRequest queues the call asynchronously. On the reply it records a success
 * or fail state through BasePostRequest, then notifies observers, such as the one registered by
 * the presenter.
 */
package ru.fenvotro.views.main_page.profile.listener_profile.change_password_dialog;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import ru.fenvotro.presenters.BasePresenter;
import ru.fenvotro.utils.base_requests.BasePostRequest;

public class ChangePasswordListenerPostRequest extends BasePostRequest {

    public ChangePasswordListenerPostRequest(BasePresenter basePresenter, int failMessageId) {
        super(basePresenter, failMessageId);
    }

    @Override
    protected void createCustomRequest(Retrofit retrofitAdapter, RequestBody body) {
        IChangePasswordListenerPostRequest request = retrofitAdapter.create(IChangePasswordListenerPostRequest.class);
        // enqueue runs the call asynchronously, so this method returns before any reply arrives.
        final Call<ResponseBody> call = request.basePostRequest(body);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only an HTTP 2xx status counts as success here. The response body is checked
                // later by BaseResponseParser.
                if (response.isSuccessful()) {
                    ChangePasswordListenerPostRequest.this.setSuccessState(response);
                } else {
                    ChangePasswordListenerPostRequest.this.setFailState();
                }

                // java.util.Observable ignores notifyObservers unless setChanged was called first,
                // so removing it would mean no observer ever hears the result.
                setChanged();
                notifyObservers();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a transport failure the message combines the request description with the
                // exception message.
                ChangePasswordListenerPostRequest.this.setFailState(call.request().toString() + t.getMessage());
                setChanged();
                notifyObservers();
            }
        });
    }
}
