/*
 * Sends the donate transaction to the server and reports the outcome through Observable
 * notifications. BasePostRequest hands in the Retrofit instance and the request body, and
 * createCustomRequest only enqueues the call. The callback later records success or failure, and
 * it records that state before any observer is notified.
 */
package ru.fenvotro.views.main_page.choose_donate_amount;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import ru.fenvotro.presenters.BasePresenter;
import ru.fenvotro.utils.base_requests.BasePostRequest;

/**
 * Sends the donate transaction POST and reports the outcome to observers through the base
 * request's state.
 */
public class DonateTransactionPostRequest extends BasePostRequest {

    /**
     * The presenter and the failure message id are passed unchanged to BasePostRequest.
     */
    public DonateTransactionPostRequest(BasePresenter presenter, int message_id_show_fail_request) {
        super(presenter, message_id_show_fail_request);
    }

    @Override
    protected void createCustomRequest(Retrofit retrofit, RequestBody requestBody) {
        IDonateTransactionPostRequest iDonateTransactionPostRequest = retrofit
                .create(IDonateTransactionPostRequest.class);

        Call<ResponseBody> call = iDonateTransactionPostRequest.basePostRequest(requestBody);

        // enqueue returns at once, so this method ends before any state is set; the callback runs
        // later.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only a 2xx reply keeps the response. Any other status takes the fail state with
                // no message text.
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
                // Unlike an error status, a network failure passes a text built from the request
                // and the throwable's message.
                setFailState(call.request().toString()
                        + t.getMessage());
                setChanged();
                notifyObservers();
            }
        });
    }
}
