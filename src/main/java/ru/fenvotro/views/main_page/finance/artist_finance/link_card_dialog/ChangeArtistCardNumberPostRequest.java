/*
 * Sends the card-number update POST and publishes the result to observers of this request.
 * BasePostRequest calls createCustomRequest with a ready Retrofit instance and body. The call is
 * enqueued, and each callback sets the success or fail state before setChanged and notifyObservers
 * fire. LinkCardPresenter registers an observer that calls shareData on the state it reads.
 */
package ru.fenvotro.views.main_page.finance.artist_finance.link_card_dialog;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import ru.fenvotro.presenters.BasePresenter;
import ru.fenvotro.utils.base_requests.BasePostRequest;

public class ChangeArtistCardNumberPostRequest extends BasePostRequest {
    public ChangeArtistCardNumberPostRequest(BasePresenter presenter, int message_id_show_fail_request) {
        super(presenter, message_id_show_fail_request);
    }

    @Override
    protected void createCustomRequest(Retrofit retrofit, RequestBody requestBody) {
        IChangeArtistCardNumberPostRequest iChangeArtistCardNumberPostRequest =
                retrofit.create(IChangeArtistCardNumberPostRequest.class);

        Call<ResponseBody> call = iChangeArtistCardNumberPostRequest.basePostRequest(requestBody);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A non-2xx status takes the fail state with no message; only a 2xx response hands
                // the whole Response to the success state.
                if (response.isSuccessful()) {
                    setSuccessState(response);
                } else {
                    setFailState();
                }
                // The changed flag must be set first, or Observable.notifyObservers does nothing.
                setChanged();
                notifyObservers();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Used when no HTTP response arrived; the text is the request description followed
                // by the throwable's message.
                setFailState(call.request().toString()
                        + t.getMessage());
                setChanged();
                notifyObservers();
            }
        });
    }
}
