/*
 * Retrofit service contract that POSTs a caller-built body to the relative path logout and returns
 * the raw, unparsed response body.
 */
package ru.fenvotro.views.main_page.drawer_menu.logout;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ILogoutPostRequest {
    @POST("logout")
    Call<ResponseBody> basePostRequest(@Body RequestBody requestBody);
}
