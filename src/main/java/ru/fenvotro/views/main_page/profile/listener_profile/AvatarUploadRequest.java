/*
 * Uploads one image file as a multipart POST and reports each stage of the upload to
 * java.util.Observable observers. uploadFile builds a Retrofit client for the given base URL,
 * publishes a progress state, and then enqueues the call. The callback replaces the stored state
 * with a success or fail state and notifies again. Observers only learn of a change through
 * notifyObservers, and they read the new state through getStateRequest.
 */
package ru.fenvotro.views.main_page.profile.listener_profile;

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

public class AvatarUploadRequest extends Observable {

    /**
     * Latest state of the upload. It is null until uploadFile is first called, and each later step
     * replaces it with a new object.
     */
    private StateRequest mStateRequest;

    private BasePresenter mPresenter;

    /**
     * String resource id given to every fail state, so the caller chooses the failure message.
     */
    private int mStringErrorMessageId;

    public AvatarUploadRequest(BasePresenter presenter, int stringErrorMessageId) {
        mPresenter = presenter;
        mStringErrorMessageId = stringErrorMessageId;
    }

    public StateRequest getStateRequest() {
        return mStateRequest;
    }

    /**
     * Each call builds its own OkHttp client and Retrofit instance for uploadUrl, so uploads share
     * nothing. The file goes out as the form part "avatar" with the MIME type "image/" plus
     * fileType; for example, "jpg" gives "image/jpg".
     */
    public void uploadFile(final String uploadUrl, RequestBody requestBodyText, File file, String fileType, final String requestId) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // Request bodies carry the session id, so only request lines are logged
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(logging).build();
        IPostAvatarUploadRequest uploadRequest = new Retrofit.Builder().baseUrl(uploadUrl).client(client).build().create(IPostAvatarUploadRequest.class);
        mStateRequest = new ProgressStateRequest(mPresenter);
        // setChanged must come before every notifyObservers call, or java.util.Observable skips
        // the notification.
        setChanged();
        notifyObservers();
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/" + fileType), file);
        // enqueue returns at once, and the state stays in progress until one of the two callbacks
        // runs.
        uploadRequest.uploadAvatar(requestBodyText, MultipartBody.Part.createFormData("avatar", file.getName(), fileBody)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        // Observers receive the response text and requestId inside the success
                        // state.
                        mStateRequest = new SuccessStateRequest(response.body().string(), mPresenter, requestId);
                        setChanged();
                        notifyObservers();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A body that can't be read is a failed upload.
                        mStateRequest = new FailStateRequest(mPresenter, mStringErrorMessageId, uploadUrl);
                        setChanged();
                        notifyObservers();
                    }
                } else {
                    // A non-2xx status counts as a failure, the same as a transport error.
                    mStateRequest = new FailStateRequest(mPresenter, mStringErrorMessageId, uploadUrl);
                    setChanged();
                    notifyObservers();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failures and HTTP errors end in the same fail state, carrying
                // uploadUrl, so observers cannot tell them apart.
                mStateRequest = new FailStateRequest(mPresenter, mStringErrorMessageId, uploadUrl);
                setChanged();
                notifyObservers();
            }
        });
    }
}
