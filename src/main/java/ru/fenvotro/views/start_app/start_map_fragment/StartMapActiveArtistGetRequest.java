package ru.fenvotro.views.start_app.start_map_fragment;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import ru.fenvotro.MusicBoomApplication;

/**
 * Synchronous GET of the performers list. It blocks the calling thread, so the service calls it
 * from its background task only.
 */
public class StartMapActiveArtistGetRequest {

    /**
     * Returns the raw body of a successful reply, or null when the reply is not 2xx or the call
     * fails.
     */
    public String createCustomRequest() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MusicBoomApplication.getServerUrl())
                .build();
        IActiveGetRequest service = retrofit.create(IActiveGetRequest.class);
        Call<ResponseBody> call = service.baseGetRequest();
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
