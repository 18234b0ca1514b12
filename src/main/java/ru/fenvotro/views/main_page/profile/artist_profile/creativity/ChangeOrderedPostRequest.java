/*
 * Posts a body to the orderable-change endpoint and reports the result to observers. A 2xx reply
 * becomes a success state; anything else becomes a fail state.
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

public class ChangeOrderedPostRequest extends BasePostRequest {

    public ChangeOrderedPostRequest(BasePresenter presenter, int stringErrorMessageId) {
        super(presenter, stringErrorMessageId);
    }

    @Override
    protected void createCustomRequest(Retrofit retrofit, RequestBody requestBody) {
        IChangeOrderedPostRequest iChangeOrderedPostRequest = retrofit.create(IChangeOrderedPostRequest.class);
        Call<ResponseBody> call = iChangeOrderedPostRequest.basePostRequest(requestBody);
        // The call runs asynchronously, so state changes arrive only after this method returns.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (response.isSuccessful()) {
                    setSuccessState(response);
                } else {
                    // A non-2xx status sets the fail state without passing the response on.
                    setFailState();
                }
                setChanged();
                notifyObservers();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The fail text is the request description followed by the error message, or null
                // if the error has none.
                setFailState(call.request().toString() + t.getMessage());
                setChanged();
                notifyObservers();
            }
        });
    }
}
