package ru.fenvotro.views.main_page.artist_work_area;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Интерфейс для сборки POST запроса на проверку активного выступления
 */
public interface ICheckPerformancePostRequest {
    /**
     * The path has no leading slash, so Retrofit resolves it beneath the base URL path.
     */
    @POST("mapi/artist/performance.check")
    Call<ResponseBody> basePostRequest(@Body RequestBody requestText);
}
