/*
 * Performs an asynchronous GET through Retrofit using the ICheckAuthServicesRequest interface and
 * reports the outcome to the request's observers. createCustomRequest receives a Retrofit instance
 * and the query parameters and enqueues the call. The callback records a success or fail state and
 * only then notifies observers.
 */
package ru.fenvotro.views.authorization.check_phone;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import ru.fenvotro.presenters.BasePresenter;
import ru.fenvotro.utils.base_requests.BaseGetRequest;
import ru.fenvotro.utils.base_requests.ICheckAuthServicesRequest;

public class CheckPhoneNumberForSocialNetworkRequest extends BaseGetRequest {

    public CheckPhoneNumberForSocialNetworkRequest(BasePresenter basePresenter, int failMessageId) {
        super(basePresenter, failMessageId);
    }

    @Override
    protected void createCustomRequest(Retrofit retrofit, Map<String, String> parameters) {
        ICheckAuthServicesRequest iCheckAuthServicesRequest = retrofit.create(ICheckAuthServicesRequest.class);
        iCheckAuthServicesRequest.baseGetRequest(parameters).enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Any HTTP status outside 2xx counts as a failure here and carries no message;
                // transport errors are handled separately in onFailure.
                if (response.isSuccessful())
                    setSuccessState(response);
                else
                    setFailState();
                // Observers are notified only after the state is set, so they see this call's
                // outcome.
                setChanged();
                notifyObservers();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The failure text is the request's description followed directly by the
                // throwable's message, with no separator between them.
                setFailState(call.request().toString() + t.getMessage());
                setChanged();
                notifyObservers();
            }
        });
    }
}
