/*
 * Retrofit contract for the active-artists call: posts a raw RequestBody to mapi/map.performers
 * under the client's base URL and returns the raw ResponseBody.
 */
package ru.fenvotro.views.main_page.perfomance;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IActiveArtistsPostRequest {
    @POST("mapi/map.performers")
    Call<ResponseBody> basePostRequest(@Body RequestBody requestBody);

}
