/*
 * Retrofit service for one POST of the given body to the photo-delete path, returning the reply
 * unparsed.
 */
package ru.fenvotro.views.main_page.profile.artist_profile.creativity.upload_photo;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IDeleteImagePostRequest {

    @POST("mapi/artist/editing/photos.delete")
    Call<ResponseBody> basePostRequest(@Body RequestBody requestBody);
}
