/*
 * Loads the guest view of an artist's profile and drives the screen through its Moxy view state.
 * startDownloadArtistData first checks connectivity, then posts the session id and artist id as
 * JSON under a fixed request tag, and setResponse acts only on replies carrying that tag. A
 * successful reply is parsed into mArtistBean and its fields go to the view. It then starts an
 * uncached Picasso fetch of the avatar, whose bitmap reaches the view together with the artist
 * name. Progress and failure calls are passed to the view state unchanged.
 */
package ru.fenvotro.views.guest_artist_profile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.arellomobile.mvp.InjectViewState;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.util.Observable;
import java.util.Observer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import ru.fenvotro.MusicBoomApplication;
import ru.fenvotro.R;
import ru.fenvotro.models.beans.GuestProfileArtistBean;
import ru.fenvotro.models.parsers.BaseResponseParser;
import ru.fenvotro.models.parsers.GuestProfileArtistParser;
import ru.fenvotro.presenters.BasePresenter;
import ru.fenvotro.utils.NetworkUtils;

@InjectViewState
public class GuestArtistProfilePresenter extends BasePresenter<GuestArtistProfileView> {
    /**
     * The tag given to createAndSendRequest and matched in setResponse, so replies under any other
     * name are ignored here.
     */
    private static final String GET_ACTIVE_ARTIST_DATA_REQUEST = "get_active_artist_data_request";
    /**
     * The last parsed profile; it is set only on a successful reply.
     */
    private GuestProfileArtistBean mArtistBean;
    /**
     * Picasso keeps only a weak reference to its target, so the target is held here until the
     * bitmap arrives.
     */
    private Target mAvatarTarget;

    @Override
    public void setResponse(String response, String requestName) {
        if (GET_ACTIVE_ARTIST_DATA_REQUEST.equals(requestName)) {
            if (BaseResponseParser.checkSuccessResponse(response)) {
                // The view gets the text fields before the avatar request starts, so they are
                // shown while the bitmap is still loading.
                mArtistBean = GuestProfileArtistParser.parseArtistBean(response);
                getViewState().onSetFields(mArtistBean);
                downloadAvatar(mArtistBean.getAvatarURL(), mArtistBean.getArtistName());
            } else {
                // A failed reply leaves mArtistBean as it was and starts no avatar download.
                getViewState().onShowFailDialog(R.string.request_fail_message);
            }
        }
    }

    @Override
    public void setFileResponse(File file, String requestName) {
    }

    @Override
    public void showFailDialog(int dialogErrorMessageId) {
        getViewState().onShowFailDialog(dialogErrorMessageId);
    }

    @Override
    public void showProgressBar() {
        getViewState().onShowProgress();
    }

    @Override
    public void hideProgressBar() {
        getViewState().onHideProgress();
    }

    public void startDownloadArtistData(Context context, String activeUserSessionId, long artistId, NetworkUtils networkUtils) {
        if (networkUtils.checkConnection(context)) {
            GetActiveUserDataPostRequest request = new GetActiveUserDataPostRequest(this, R.string.request_fail_message);
            request.addObserver(new Observer() {
                @Override
                public void update(Observable o, Object arg) {
                    ((GetActiveUserDataPostRequest) o).getStateRequest().shareData();
                }
            });
            JSONObject object = new JSONObject();
            // If a put throws, the trace is printed and the request is still sent with the fields
            // added so far.
            try {
                object.put("sessionId", activeUserSessionId);
                object.put("user_id", artistId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            request.createAndSendRequest(MusicBoomApplication.getServerUrl(), createRequestBodyText("registrationJson", object.toString()), GET_ACTIVE_ARTIST_DATA_REQUEST);
        } else {
            // Offline, no request is made and the view only gets the network error dialog.
            getViewState().onShowFailDialog(R.string.network_error);
        }
    }

    private RequestBody createRequestBodyText(String key, String value) {
        // Wraps value as a UTF-8 JSON body for the POST.
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), value);
    }

    private void downloadAvatar(String url, final String userName) {
        // Each call replaces the previous target, so only the latest download is held here.
        mAvatarTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                getViewState().onAvatarDownloaded(bitmap, userName);
            }

            // Load failures send nothing to the view.
            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };

        // A null or empty URL skips loading, so onAvatarDownloaded is never called for that
        // profile.
        if (!TextUtils.isEmpty(url)) {
            // Both caches are bypassed: the memory cache is neither read nor filled and the disk
            // cache is not read, so every call fetches the avatar again over the network.
            Picasso.get()
                    .load(url)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .into(mAvatarTarget);
        }
    }
}
