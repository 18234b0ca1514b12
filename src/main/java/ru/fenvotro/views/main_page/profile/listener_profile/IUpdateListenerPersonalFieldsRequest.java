/*
 * Retrofit endpoint that posts a prepared request body to the listener personal-fields editing
 * path and returns the raw response.
 */
package ru.fenvotro.views.main_page.profile.listener_profile;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IUpdateListenerPersonalFieldsRequest {
    @POST("mapi/listener/editing/personal")
    Call<ResponseBody> basePostRequest(@Body RequestBody requestBody);
}
