/*
 * Posts the artist registration body through the endpoint interface that Retrofit builds, then
 * reports the outcome to observers. It receives a ready Retrofit instance and body, and keeps no
 * result of its own beyond the state set in the callbacks.
 */
package ru.fenvotro.views.registration.artist_registration.step2;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import ru.fenvotro.presenters.BasePresenter;
import ru.fenvotro.utils.base_requests.BasePostRequest;

public class ArtistRegistrationRequest extends BasePostRequest {

    public ArtistRegistrationRequest(BasePresenter presenter, int failMessageId) {
        super(presenter, failMessageId);
    }

    @Override
    protected void createCustomRequest(Retrofit retrofit, RequestBody requestBody) {
        IArtistRegistrationPostRequest postRequest = retrofit.create(IArtistRegistrationPostRequest.class);
        // enqueue runs the call asynchronously and later invokes exactly one of the two callbacks.
        postRequest.basePostRequest(requestBody).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A response with a non-success HTTP status still counts as a failure.
                if (response.isSuccessful()) {
                    setSuccessState(response);
                } else{
                    setFailState();
                }
                // setChanged must come before notifyObservers, because Observable skips notifying
                // when it is not marked changed.
                setChanged();
                notifyObservers();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The failure text joins the request description with the exception message.
                setFailState(call.request().toString() + t.getMessage());
                setChanged();
                notifyObservers();
            }
        });
    }
}
