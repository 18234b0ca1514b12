/*
 * Declares the single Retrofit endpoint for artist registration, which posts a raw body and
 * returns the unparsed response.
 */
package ru.fenvotro.views.registration.artist_registration.step2;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IArtistRegistrationPostRequest {

    @POST("registration?user_type=artist")
    Call<ResponseBody> basePostRequest(@Body RequestBody body);
}
