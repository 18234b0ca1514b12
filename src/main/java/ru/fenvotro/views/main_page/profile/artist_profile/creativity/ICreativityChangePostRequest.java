/*
 * Retrofit service for one POST of the given body to the creativity-change path, returning the raw
 * reply body.
 */
package ru.fenvotro.views.main_page.profile.artist_profile.creativity;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ICreativityChangePostRequest {

    @POST("mapi/artist/editing/creativity.change")
    Call<ResponseBody> basePostRequest(@Body RequestBody requestBody);
}
