/*
 * Sends the artist's personal fields to the editing endpoint asynchronously and reports the
 * outcome through its base class. A successful HTTP reply sets the success state with the
 * response, and any other reply or a failure sets the fail state. In every case the outcome is
 * recorded before observers are notified.
 */
package ru.fenvotro.views.main_page.profile.artist_profile.profile;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import ru.fenvotro.presenters.BasePresenter;
import ru.fenvotro.utils.base_requests.BasePostRequest;

public class UpdateArtistPersonalFieldsRequest extends BasePostRequest {

    public UpdateArtistPersonalFieldsRequest(BasePresenter presenter, int failMessageId) {
        super(presenter, failMessageId);
    }

    @Override
    protected void createCustomRequest(Retrofit retrofit, RequestBody requestBody) {
        // Retrofit builds the endpoint implementation from the interface on each call; enqueue
        // then runs the request off the calling thread.
        IUpdateArtistPersonalFieldsPostRequest basePostRequest = retrofit.create(IUpdateArtistPersonalFieldsPostRequest.class);
        Call<ResponseBody> call = basePostRequest.basePostRequest(requestBody);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> responseBodyCall, Response<ResponseBody> response) {
                // isSuccessful is true only for 2xx codes; other codes still arrive in onResponse.
                if (response.isSuccessful()) {
                    setSuccessState(response);
                } else {
                    setFailState();
                }

                setChanged();
                notifyObservers();
            }

            @Override
            public void onFailure(Call<ResponseBody> responseBodyCall, Throwable t) {
                // Network and conversion errors arrive here. The fail text joins the request
                // description with the throwable's message, and a null message appears as the text
                // null.
                setFailState(responseBodyCall.request().toString() + t.getMessage());

                setChanged();
                notifyObservers();
            }
        });
    }
}
