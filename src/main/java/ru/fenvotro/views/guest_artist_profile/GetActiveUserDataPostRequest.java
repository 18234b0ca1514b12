/*
 * Sends a JSON POST through the IGetActiveUserDataPostRequest Retrofit interface and reports the
 * outcome to observers: the call is enqueued, and each callback records a success or fail state
 * before notifying.
 */
package ru.fenvotro.views.guest_artist_profile;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import ru.fenvotro.presenters.BasePresenter;
import ru.fenvotro.utils.base_requests.BasePostRequest;

public class GetActiveUserDataPostRequest extends BasePostRequest {

    public GetActiveUserDataPostRequest(BasePresenter basePresenter, int failMessageId) {
        super(basePresenter, failMessageId);
    }

    @Override
    protected void createCustomRequest(Retrofit retrofit, final RequestBody jsonData) {
        IGetActiveUserDataPostRequest getArtistDataRequest =
                retrofit.create(IGetActiveUserDataPostRequest.class);
        Call<ResponseBody> getArtistDataCall = getArtistDataRequest.basePostRequest(jsonData);
        getArtistDataCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // isSuccessful covers HTTP codes 200 to 299; any other code, such as 404, takes
                // the fail branch with no detail text, yet observers are still notified.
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
                // With no HTTP response at all, the fail detail is the request's description
                // followed directly by the exception message.
                setFailState(call.request().toString() + t.getMessage());
                setChanged();
                notifyObservers();
            }
        });
    }
}
