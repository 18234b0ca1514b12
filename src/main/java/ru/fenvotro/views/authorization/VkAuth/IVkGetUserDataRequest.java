/*
 * Retrofit endpoint that fetches user data through the users.get method, passing every map entry
 * as a query parameter.
 */
package ru.fenvotro.views.authorization.VkAuth;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Запрос информации в api vk
 */

interface IVkGetUserDataRequest {

    @GET("/method/users.get")
    Call<ResponseBody> baseGetRequest(@QueryMap Map<String, String> map);

}
