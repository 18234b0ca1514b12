/*
 * Sends the logout POST through Retrofit and reports the outcome to observers of this request.
 * BasePostRequest supplies the Retrofit instance and body to createCustomRequest, which adds only
 * the endpoint-specific step. The call is enqueued, and in both callbacks the state is set first
 * and then setChanged and notifyObservers fire, so observers read the state that matches this
 * response.
 */
package ru.fenvotro.views.main_page.drawer_menu.logout;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import ru.fenvotro.presenters.BasePresenter;
import ru.fenvotro.utils.base_requests.BasePostRequest;

public class LogoutPostRequest extends BasePostRequest {

    public LogoutPostRequest(BasePresenter presenter, int message_id_show_fail_request) {
        super(presenter, message_id_show_fail_request);
    }

    @Override
    protected void createCustomRequest(Retrofit retrofit, RequestBody requestBody) {
        ILogoutPostRequest iLogoutPostRequest = retrofit
                .create(ILogoutPostRequest.class);

        Call<ResponseBody> call = iLogoutPostRequest.basePostRequest(requestBody);

        // enqueue returns at once; one of the two callbacks runs later, when the call completes.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // isSuccessful is true only for HTTP 2xx codes; any other status, such as 404 or
                // 500, takes the fail state without a message.
                if (response.isSuccessful()) {
                    setSuccessState(response);
                } else {
                    setFailState();
                }
                // setChanged must come before notifyObservers, because java.util.Observable skips
                // notification while its changed flag is clear.
                setChanged();
                notifyObservers();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // onFailure means no HTTP response was received; the fail text joins the request
                // description with the throwable's message.
                setFailState(call.request().toString()
                        + t.getMessage());
                setChanged();
                notifyObservers();
            }
        });
    }
}
