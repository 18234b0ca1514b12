/*
 * Sends the artist GET request through IActiveUserDataGetRequest and records the outcome as a
 * success or fail state on the BaseGetRequest base, then notifies observers. The caller registers
 * an Observer before sending, and the presenter's observer forwards the stored state by calling
 * shareData.
 */
package ru.fenvotro.views.start_app.start_map_fragment.start_guest_artist_profile;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import ru.fenvotro.presenters.BasePresenter;
import ru.fenvotro.utils.base_requests.BaseGetRequest;

public class StartGuestArtistProfileDataGetRequest extends BaseGetRequest {

    public StartGuestArtistProfileDataGetRequest(BasePresenter presenter, int errorMsg) {
        super(presenter, errorMsg);
    }

    @Override
    protected void createCustomRequest(Retrofit retrofit, Map<String,String> params) {
        IActiveUserDataGetRequest service = retrofit.create(IActiveUserDataGetRequest.class);
        // A missing "id" key gives a null path value; the presenter always puts the artist id
        // under that key.
        Call<ResponseBody> call = service.baseGetRequest(params.get("id"));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    setSuccessState(response);
                } else {
                    setFailState();
                }
                // Observable only notifies after setChanged, so both callbacks call it before
                // notifyObservers.
                setChanged();
                notifyObservers();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The request description and the exception message are joined with no separator.
                setFailState(call.request().toString() + t.getMessage());
                setChanged();
                notifyObservers();
            }
        });
    }
}
