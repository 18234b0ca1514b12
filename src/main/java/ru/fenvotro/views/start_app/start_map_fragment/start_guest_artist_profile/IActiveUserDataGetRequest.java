/*
 * Declares the Retrofit endpoint that fetches one artist record with a GET to artist/{id} and
 * returns the raw response body.
 */
package ru.fenvotro.views.start_app.start_map_fragment.start_guest_artist_profile;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface IActiveUserDataGetRequest {
    @GET("artist/{id}")
    Call<ResponseBody> baseGetRequest(@Path("id") String id);
}
