/*
 * Declares a single Retrofit GET call to the performers endpoint that returns the raw response
 * body.
 */
package ru.fenvotro.views.start_app.start_map_fragment;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;

public interface IActiveGetRequest {
    @GET("performers")
    Call<ResponseBody> baseGetRequest();
}
