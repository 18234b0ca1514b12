/*
 * Retrofit service whose one call posts a raw body to the feedback path, relative to the base URL.
 */
package ru.fenvotro.views.main_page.drawer_menu.feedback;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IFeedbackPostRequest {

    @POST("mapi/registereduser/feedback.send")
    Call<ResponseBody> basePostRequest(@Body RequestBody requestBody);
}
