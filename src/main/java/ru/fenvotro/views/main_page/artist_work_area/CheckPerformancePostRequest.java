/*
 * Sends the check-performance POST asynchronously through Retrofit. When the call ends, it records
 * a success or failure state and notifies its observers, such as the presenter's callback.
 */
package ru.fenvotro.views.main_page.artist_work_area;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import ru.fenvotro.presenters.BasePresenter;
import ru.fenvotro.utils.base_requests.BasePostRequest;

public class CheckPerformancePostRequest extends BasePostRequest {

    public CheckPerformancePostRequest(BasePresenter basePresenter, int onFailRequestMessageId) {
        super(basePresenter, onFailRequestMessageId);
    }

    @Override
    protected void createCustomRequest(Retrofit retrofit, RequestBody requestBodyText) {
        // Retrofit builds the call from ICheckPerformancePostRequest, so the path comes from that
        // interface and the base URL from the Retrofit instance passed in.
        ICheckPerformancePostRequest iCheckPerformanceRequest = retrofit.create(ICheckPerformancePostRequest.class);
        Call<ResponseBody> apiCall = iCheckPerformanceRequest.basePostRequest(requestBodyText);
        apiCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only an HTTP 2xx status counts as success; any other status sets the fail state.
                if (response.isSuccessful()) {
                    setSuccessState(response);
                } else {
                    setFailState();
                }
                // setChanged must come before notifyObservers, because Observable skips
                // notification unless its changed flag is set.
                setChanged();
                notifyObservers();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network or conversion failures store the request description followed by the
                // exception message.
                setFailState(call.request().toString() + t.getMessage());
                setChanged();
                notifyObservers();
            }
        });
    }
}
