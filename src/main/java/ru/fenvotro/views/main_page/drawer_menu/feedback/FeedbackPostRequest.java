/*
 * Sends the feedback body as a POST through IFeedbackPostRequest on the Retrofit instance it is
 * given, and reports the outcome to its java.util.Observable observers.
 */
package ru.fenvotro.views.main_page.drawer_menu.feedback;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import ru.fenvotro.presenters.BasePresenter;
import ru.fenvotro.utils.base_requests.BasePostRequest;

public class FeedbackPostRequest extends BasePostRequest {

    public FeedbackPostRequest(BasePresenter presenter, int dialogErrorMessageId) {

        super(presenter, dialogErrorMessageId);
    }

    @Override
    protected void createCustomRequest(Retrofit currentRetrofit, RequestBody requestBody) {

        currentRetrofit.create(IFeedbackPostRequest.class)
                .basePostRequest(requestBody).enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call,
                                   Response<ResponseBody> response) {

                // isSuccessful covers HTTP codes 200 to 299; any other code takes the fail branch.
                if (response.isSuccessful()) {
                    setSuccessState(response);
                } else {
                    setFailState();
                }
                // notifyObservers does nothing unless the changed flag is set, so both outcomes
                // set it first; observers run once per answer.
                setChanged();
                notifyObservers();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                // Reached on network or conversion errors with no HTTP answer; the message joins
                // the request description and the exception text.
                setFailState(call.request().toString() + t.getMessage());
                setChanged();
                notifyObservers();
            }
        });
    }
}
