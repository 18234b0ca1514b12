package ru.fenvotro.views.main_page.perfomance;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import ru.fenvotro.MusicBoomApplication;

/**
 * Synchronous POST of the map performers request. It blocks the calling thread, so the service
 * calls it from its background task only.
 */
public class ActiveArtistsPostRequest {

    /**
     * Sends the json as the raw UTF-8 body. Returns the raw body of a successful reply, or null
     * when the reply is not 2xx or the call fails.
     */
    public String createCustomRequest(JSONObject jsonObject) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MusicBoomApplication.getServerUrl())
                .build();
        IActiveArtistsPostRequest service = retrofit.create(IActiveArtistsPostRequest.class);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                jsonObject.toString());
        Call<ResponseBody> call = service.basePostRequest(requestBody);
        try {
            Response<ResponseBody> response = call.execute();
            if (response.isSuccessful()) {
                return response.body().string();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
