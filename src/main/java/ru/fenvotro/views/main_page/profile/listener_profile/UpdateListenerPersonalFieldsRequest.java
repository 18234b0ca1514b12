/*
 * Sends the listener's personal fields as a POST body through Retrofit and reports the outcome to
 * the observers of the request.
 */
package ru.fenvotro.views.main_page.profile.listener_profile;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import ru.fenvotro.presenters.BasePresenter;
import ru.fenvotro.utils.base_requests.BasePostRequest;

public class UpdateListenerPersonalFieldsRequest extends BasePostRequest
{
    public UpdateListenerPersonalFieldsRequest(BasePresenter basePresenter, int failMessageId)
    {
        super(basePresenter, failMessageId);
    }

    @Override
    protected void createCustomRequest(Retrofit retrofit, RequestBody requestBody)
    {
        // Retrofit builds the IUpdateListenerPersonalFieldsRequest implementation here; enqueue
        // runs the call asynchronously and invokes one of the two callbacks.
        IUpdateListenerPersonalFieldsRequest request = retrofit.create(IUpdateListenerPersonalFieldsRequest.class);
        request.basePostRequest(requestBody).enqueue(new Callback<ResponseBody>()
        {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
            {
                // Any HTTP status outside 200–299 is treated as a failure; for example, a 400 goes
                // to setFailState.
                if (response.isSuccessful())
                {
                    setSuccessState(response);
                }
                else
                {
                    setFailState();
                }

                // Observers are notified after both outcomes, once the state has been set.
                setChanged();
                notifyObservers();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t)
            {
                // Network or conversion errors arrive here; the fail text joins the request
                // description and the error message.
                setFailState(call.request().toString() + t.getMessage());
                setChanged();
                notifyObservers();
            }
        });
    }
}
