package ru.fenvotro.views.main_page.artist_work_area;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Интерфейс для сборки POST запроса на начало выступления
 */
public interface IStartPerformancePostRequest {
    /**
     * This is a relative path like the others, and the JSON body is sent unchanged.
     */
    @POST("mapi/artist/performance.start")
    Call<ResponseBody> basePostRequest(@Body RequestBody requestText);
}
