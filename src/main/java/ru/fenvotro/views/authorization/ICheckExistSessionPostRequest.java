/*
 * Retrofit endpoint that posts a raw request body to the enter path and returns the raw response
 * body.
 */
package ru.fenvotro.views.authorization;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ICheckExistSessionPostRequest {

    @POST("enter")
    Call<ResponseBody> basePostRequest(@Body RequestBody body);

}
