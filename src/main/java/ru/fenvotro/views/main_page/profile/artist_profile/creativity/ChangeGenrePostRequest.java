/*
 * Sends the genre update request through Retrofit and tells observers when it finishes.
 * createCustomRequest builds the IChangeGenrePostRequest proxy and posts the given body
 * asynchronously. Both callbacks record a success or failure state and then notify observers.
 */
package ru.fenvotro.views.main_page.profile.artist_profile.creativity;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import ru.fenvotro.presenters.BasePresenter;
import ru.fenvotro.utils.base_requests.BasePostRequest;

public class ChangeGenrePostRequest extends BasePostRequest {

    public ChangeGenrePostRequest(BasePresenter presenter, int dialogErrorMessageId) {
        super(presenter, dialogErrorMessageId);
    }

    @Override
    protected void createCustomRequest(Retrofit retrofit, RequestBody requestBody) {
        retrofit.create(IChangeGenrePostRequest.class)
                .basePostRequest(requestBody).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only a 2xx status goes to setSuccessState. Any other status counts as a failure,
                // with no message.
                if (response.isSuccessful())
                    setSuccessState(response);
                else
                    setFailState();
                // java.util.Observable notifies only after setChanged, so without this line the
                // observer added in saveGenre would never run.
                setChanged();
                notifyObservers();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A transport failure records the request's text joined directly to the exception
                // message.
                setFailState(call.request().toString() + t.getMessage());
                setChanged();
                notifyObservers();
            }
        });
    }
}
