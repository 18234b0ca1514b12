/*
 * Sends the withdraw POST through Retrofit, records the outcome as a success or fail state on its
 * BasePostRequest, and then notifies observers such as the presenter's. The call is enqueued, so
 * the result arrives later in a callback rather than when createCustomRequest returns.
 */
package ru.fenvotro.views.main_page.finance.artist_finance.withdraw_money_dialog;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import ru.fenvotro.presenters.BasePresenter;
import ru.fenvotro.utils.base_requests.BasePostRequest;

public class WithdrawOperationPostRequest extends BasePostRequest {

    public WithdrawOperationPostRequest(BasePresenter basePresenter, int failMessageId) {
        super(basePresenter, failMessageId);
    }

    @Override
    protected void createCustomRequest(Retrofit retrofit, RequestBody requestBody) {
        IWithdrawOperationPostRequest service = retrofit.create(IWithdrawOperationPostRequest.class);
        Call<ResponseBody> call = service.basePostRequest(requestBody);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only a 2xx status counts as success; other statuses call the no-argument
                // setFailState.
                if (response.isSuccessful()) {
                    setSuccessState(response);
                } else {
                    setFailState();
                }
                // java.util.Observable notifies only when the changed flag is set, so setChanged
                // must come first.
                setChanged();
                notifyObservers();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network or conversion failures record the request description followed by the
                // error message.
                setFailState(call.request().toString() + t.getMessage());
                setChanged();
                notifyObservers();
            }
        });
    }
}
