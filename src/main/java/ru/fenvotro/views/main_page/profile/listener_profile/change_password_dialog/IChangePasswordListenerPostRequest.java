/*
 * Retrofit declaration of the change-password endpoint: a POST whose body is passed through
 * unchanged and whose raw reply body is returned.
 */
package ru.fenvotro.views.main_page.profile.listener_profile.change_password_dialog;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IChangePasswordListenerPostRequest {

    @POST("mapi/listener/editing/password.change")
    Call<ResponseBody> basePostRequest(@Body RequestBody body);
}
