/*
 * Retrofit endpoint that POSTs a prepared body to the artist personal-fields path and returns the
 * raw response body unconverted.
 */
package ru.fenvotro.views.main_page.profile.artist_profile.profile;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IUpdateArtistPersonalFieldsPostRequest {
    @POST("mapi/artist/editing/personal")
    Call<ResponseBody> basePostRequest(@Body RequestBody requestBody);
}
