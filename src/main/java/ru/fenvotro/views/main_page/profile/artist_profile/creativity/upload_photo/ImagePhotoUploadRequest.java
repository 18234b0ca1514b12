/*
 * Uploads one image file as a multipart POST and publishes each stage to observers as a
 * StateRequest. uploadFile builds its own OkHttp client and Retrofit instance, sets a progress
 * state and notifies, then enqueues the call. The callback later replaces that state with a
 * success state holding the reply text, or with a fail state. Observers read the current state
 * through getStateRequest after each notification, so they see progress first and then one
 * outcome.
 */
package ru.fenvotro.views.main_page.profile.artist_profile.creativity.upload_photo;

import java.io.File;
import java.io.IOException;
import java.util.Observable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import ru.fenvotro.presenters.BasePresenter;
import ru.fenvotro.utils.request_observer.states.FailStateRequest;
import ru.fenvotro.utils.request_observer.states.ProgressStateRequest;
import ru.fenvotro.utils.request_observer.states.StateRequest;
import ru.fenvotro.utils.request_observer.states.SuccessStateRequest;

public class ImagePhotoUploadRequest extends Observable {

    /**
     * Null until uploadFile runs; each stage replaces it outright.
     */
    private StateRequest mStateRequest;
    private BasePresenter mPresenter;
    private int mStringErrorMessageId;

    public ImagePhotoUploadRequest(BasePresenter presenter, int stringErrorMessageId) {
        mPresenter = presenter;
        mStringErrorMessageId = stringErrorMessageId;
    }

    public StateRequest getStateRequest() {
        return mStateRequest;
    }

    public void uploadFile(final String baseUrl, RequestBody requestBodyText, File file, String extensionPhoto
            , final String requestId) {

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Bodies carry the session id, so only headers are logged
        interceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(interceptor).build();

        // No converter factory is added, so the service can only use Retrofit's built-in
        // RequestBody and ResponseBody types.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .build();


        IImagePhotoUploadRequest iImagePhotoUploadRequest = retrofit.create(IImagePhotoUploadRequest.class);
        // Published synchronously before the call is enqueued, so observers always see progress
        // before any outcome.
        mStateRequest = new ProgressStateRequest(mPresenter);
        setChanged();
        notifyObservers();

        // The media type comes from the extension; for example, "jpeg" gives image/jpeg.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("image/" + extensionPhoto), file);

        // The form field is named image, and the filename sent is the file's own name.
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("image", file.getName(), requestFile);

        Call<ResponseBody> call = iImagePhotoUploadRequest.uploadPhoto(requestBodyText, body);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (response.isSuccessful()) {
                    try {
                        // string() reads the whole reply, and requestId travels with the state so
                        // the receiver can tell which request replied.
                        mStateRequest = new SuccessStateRequest(response.body().string(), mPresenter, requestId);
                        setChanged();
                        notifyObservers();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A body that can't be read is a failed upload.
                        mStateRequest = new FailStateRequest(mPresenter, mStringErrorMessageId, baseUrl);
                        setChanged();
                        notifyObservers();
                    }
                } else {
                    // For a non-2xx reply, the fail state gets the base URL, not the reply body.
                    mStateRequest = new FailStateRequest(mPresenter, mStringErrorMessageId, baseUrl);
                    setChanged();
                    notifyObservers();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network or I/O failure the throwable is dropped, and the same fail state as
                // for a bad status is used.
                mStateRequest = new FailStateRequest(mPresenter, mStringErrorMessageId, baseUrl);
                setChanged();
                notifyObservers();
            }
        });
    }
}
