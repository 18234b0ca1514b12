package ru.fenvotro.views.main_page.profile.listener_profile;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The path is resolved against the Retrofit base URL. The first part carries the JSON with the
 * session id, the second the image file.
 */
public interface IPostAvatarUploadRequest {
    @Multipart
    @POST("mapi/user/avatar.upload")
    Call<ResponseBody> uploadAvatar(@Part("json") RequestBody json, @Part MultipartBody.Part file);
}
