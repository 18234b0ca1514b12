package ru.fenvotro.utils.base_requests;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Проверка аккаунта социальной сети (vk, fb, google) на сервере
 */
public interface ICheckAuthServicesRequest {
    @GET("social.check")
    Call<ResponseBody> baseGetRequest(@QueryMap Map<String, String> query);
}
