/*
 * Retrofit endpoint that posts a registration body for the listener user type and returns the raw
 * response body.
 */
package ru.fenvotro.views.registration.listener_registration;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IListenerRegistrationRequest {
    @POST("registration?user_type=listener")
    Call<ResponseBody> basePostRequest(@Body RequestBody json);
}
