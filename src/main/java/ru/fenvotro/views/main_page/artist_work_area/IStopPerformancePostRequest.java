package ru.fenvotro.views.main_page.artist_work_area;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Интерфейс для сборки POST запроса на завершение выступления
 */
public interface IStopPerformancePostRequest {
    /**
     * This is a relative path, and the body carries the session JSON built by the presenter.
     */
    @POST("mapi/artist/performance.end")
    Call<ResponseBody> basePostRequest(@Body RequestBody requestText);
}
