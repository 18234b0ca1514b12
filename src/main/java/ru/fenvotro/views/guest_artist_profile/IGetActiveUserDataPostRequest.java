/*
 * Retrofit interface that posts a request body to mapi/artist.get and returns a call for the raw
 * response body.
 */
package ru.fenvotro.views.guest_artist_profile;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IGetActiveUserDataPostRequest {
    @POST("mapi/artist.get")
    Call<ResponseBody> basePostRequest(@Body RequestBody requestBody);
}
