/*
 * Loads one artist's guest profile and avatar and pushes the results to the view.
 * startDownloadArtistData checks connectivity, then sends a StartGuestArtistProfileDataGetRequest
 * tagged GET_ACTIVE_ARTIST_DATA_REQUEST, whose observer calls shareData on the request state.
 * setResponse acts only on responses carrying that tag: it parses the body, fills the fields and
 * starts the Picasso avatar download. The Picasso target hands the bitmap to the view through
 * onAvatarDownloaded.
 */
package ru.fenvotro.views.start_app.start_map_fragment.start_guest_artist_profile;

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
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import ru.fenvotro.MusicBoomApplication;
import ru.fenvotro.R;
import ru.fenvotro.models.beans.GuestProfileArtistBean;
import ru.fenvotro.models.parsers.BaseResponseParser;
import ru.fenvotro.models.parsers.GuestProfileArtistParser;
import ru.fenvotro.presenters.BasePresenter;
import ru.fenvotro.utils.NetworkUtils;

@InjectViewState
public class StartGuestArtistProfilePresenter extends BasePresenter<StartGuestArtistProfileView> {

    private static final String GET_ACTIVE_ARTIST_DATA_REQUEST = "get_active_artist_data_request";
    /**
     * Holds the last parsed profile and is replaced only by a successful response.
     */
    private GuestProfileArtistBean mArtistBean;
    /**
     * Picasso keeps only a weak reference to its target, so the target is held here until the
     * bitmap arrives.
     */
    private Target mAvatarTarget;

    @Override
    public void setResponse(String response, String requestTag) {
        if (GET_ACTIVE_ARTIST_DATA_REQUEST.equals(requestTag)) {
            // A body that fails this check shows the generic fail dialog and leaves mArtistBean
            // unchanged.
            if (BaseResponseParser.checkSuccessResponse(response)) {
                mArtistBean = GuestProfileArtistParser.parseStartArtistBean(response);
                getViewState().onSetFields(mArtistBean);
                // The avatar is requested only after the fields are set, so the name appears
                // before the image.
                downloadAvatar(mArtistBean.getAvatarURL(), mArtistBean.getArtistName());
            } else {
                getViewState().onShowFailDialog(R.string.request_fail_message);
            }
        }
    }

    @Override
    public void setFileResponse(File response, String requestTag) {
    }

    @Override
    public void showFailDialog(int errorMessage) {
        getViewState().onShowFailDialog(errorMessage);
    }

    @Override
    public void showProgressBar() {
        getViewState().onShowProgress();
    }

    @Override
    public void hideProgressBar() {
        getViewState().onHideProgress();
    }

    public void startDownloadArtistData(Context context, long activeArtistId, NetworkUtils networkUtils) {
        // Without a connection no request is built and only the network error dialog is shown.
        if (networkUtils.checkConnection(context)) {
            final StartGuestArtistProfileDataGetRequest request = new StartGuestArtistProfileDataGetRequest(this, R.string.request_fail_message);
            request.addObserver(new Observer() {
                @Override
                public void update(Observable o, Object arg) {
                    // Runs after both success and failure, because the request notifies observers
                    // in every callback branch.
                    request.getStateRequest().shareData();
                }
            });
            Map<String, String> params = new HashMap<>();
            // The id is sent as decimal text to fill the {id} path segment, so 42 becomes "42".
            params.put("id", String.valueOf(activeArtistId));
            request.createAndSendRequest(MusicBoomApplication.getServerUrl(), params, GET_ACTIVE_ARTIST_DATA_REQUEST);
        } else {
            getViewState().onShowFailDialog(R.string.network_error);
        }
    }

    private void downloadAvatar(String url, final String userName) {
        mAvatarTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                getViewState().onAvatarDownloaded(bitmap, userName);
            }

            // A failed load does nothing, so the view keeps its current image.
            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };
        // An empty or null URL skips the download and leaves the avatar and title set by
        // onSetFields.
        if (!TextUtils.isEmpty(url)) {
            // Both cache policies are disabled, so Picasso bypasses its memory and disk caches and
            // a changed avatar appears on the next load.
            Picasso.get()
                    .load(url)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .into(mAvatarTarget);
        }
    }


}
