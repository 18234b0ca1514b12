package ru.fenvotro.views.main_page.choose_donate_amount;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Endpoint for the donate transaction, used by DonateTransactionPostRequest.
 */
public interface IDonateTransactionPostRequest {
    /**
     * Relative path, so it is resolved against the Retrofit base URL.
     */
    @POST("mapi/donate.transaction")
    Call<ResponseBody> basePostRequest(@Body RequestBody requestBody);
}
