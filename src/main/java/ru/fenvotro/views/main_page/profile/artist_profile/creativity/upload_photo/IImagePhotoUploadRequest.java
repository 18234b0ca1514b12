package ru.fenvotro.views.main_page.profile.artist_profile.creativity.upload_photo;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The path is relative, so Retrofit resolves it against the base URL of the instance. The first
 * part carries the JSON with the session id, the second the image file.
 */
public interface IImagePhotoUploadRequest {
    @Multipart
    @POST("mapi/artist/editing/photos.upload")
    Call<ResponseBody> uploadPhoto(@Part("json") RequestBody json, @Part MultipartBody.Part file);
}
