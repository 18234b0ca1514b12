/*
 * Retrofit service with one POST to the relative path mapi/artist/withdraw, sending the given body
 * unchanged and returning the raw response body.
 */
package ru.fenvotro.views.main_page.finance.artist_finance.withdraw_money_dialog;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IWithdrawOperationPostRequest {
    @POST("mapi/artist/withdraw")
    Call<ResponseBody> basePostRequest(@Body RequestBody body);
}
