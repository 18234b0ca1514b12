/*
 * Drives the artist work area screen by checking connectivity, posting the session id to the
 * server to stop or check a performance, and turning each server reply into a view command. Each
 * request object is given an observer that runs when the call finishes and passes the request's
 * state on through shareData. setResponse tells the replies apart by the request ID that was
 * passed when sending. All output to the screen goes through getViewState(), so the library's
 * replay rules decide what a recreated screen sees. The two boolean flags are only stored here and
 * exposed to callers.
 */
package ru.fenvotro.views.main_page.artist_work_area;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;

import com.arellomobile.mvp.InjectViewState;

import java.io.File;
import java.util.Observable;
import java.util.Observer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import ru.fenvotro.MusicBoomApplication;
import ru.fenvotro.R;
import ru.fenvotro.models.beans.UserArtistBean;
import ru.fenvotro.models.parsers.BaseResponseParser;
import ru.fenvotro.presenters.BasePresenter;
import ru.fenvotro.utils.NetworkUtils;

@InjectViewState
public class ArtistWorkAreaPresenter extends BasePresenter<ArtistWorkAreaView> {

    /**
     * Public, unlike the other two IDs; no request with this ID is sent from this class, but
     * setResponse still handles its replies.
     */
    public static final String UPDATE_PERFORMANCE_REQUEST_ID = "update_performance_request_id";
    private static final String STOP_PERFORMANCE_REQUEST_ID = "stop_performance_request_id";
    private static final String CHECK_PERFORMANCE_REQUEST_ID = "check_performance_request_id";

    /**
     * Starts true; this class only stores it and exposes it through the accessor pair below.
     */
    private boolean mIsPerformanceStart = true;
    /**
     * Starts true and, like the flag above, is only read and written through its accessors.
     */
    private boolean mIsFirstRequest = true;

    /**
     * Receives the raw response body and the ID given when the request was sent. The three ID
     * checks are separate ifs, but the IDs differ, so at most one branch runs, and an unknown ID
     * does nothing.
     */
    @Override
    public void setResponse(String response, String requestId) {

        /**
         * Проверка ответа на запрос обновления текущего заработка за выступление
         */
        if(UPDATE_PERFORMANCE_REQUEST_ID.equals(requestId)){
            if (BaseResponseParser.checkSuccessResponse(response)) {

                // текущий заработок за выступление
                String earnedMoney = null;
                try {
                    JSONObject jsonResponse = new JSONObject(response);
                    // optString returns "" when the key is absent, e.g.
                    // {"currentEarnedMoney":"150"} gives "150" and {} gives "". If the body is not
                    // a JSON object, the constructor throws and earnedMoney stays null.
                    earnedMoney = jsonResponse.optString("currentEarnedMoney", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                getViewState().onSuccessUpdatePerformance(earnedMoney);
            } else {
                // Any response the parser does not accept as successful shows the generic request
                // failure message.
                getViewState().showFailDialog(R.string.request_fail_message);
            }
        }

        /**
         * Проверка ответа на запрос завершения выступления
         */
        if(STOP_PERFORMANCE_REQUEST_ID.equals(requestId)){
            if (BaseResponseParser.checkSuccessResponse(response)) {

                // заработок за выступление
                String earnedMoney = null;
                try {
                    JSONObject jsonResponse = new JSONObject(response);
                    // Same parsing as the update branch, but it reads earnedMoney; a missing key
                    // gives "" and an unparsable body gives null.
                    earnedMoney = jsonResponse.optString("earnedMoney", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                getViewState().onSuccessStopPerformance(earnedMoney);
            } else {
                getViewState().showFailDialog(R.string.request_fail_message);
            }
        }

        if(CHECK_PERFORMANCE_REQUEST_ID.equals(requestId)){
            if (BaseResponseParser.checkSuccessResponse(response)) {
                getViewState().onPerformanceExist();
            } else {
                // Unlike the other two branches, an unsuccessful check shows no failure dialog and
                // is reported as no active performance.
                getViewState().onPerformanceNotExist();
            }
        }
    }

    /**
     * No file responses are expected on this screen, so this callback does nothing.
     */
    @Override
    public void setFileResponse(File file, String requestId) {

    }

    @Override
    public void showFailDialog(int message) {
        getViewState().showFailDialog(message);
    }

    @Override
    public void showProgressBar() {
        getViewState().onShowProgress();
    }

    @Override
    public void hideProgressBar() {
        getViewState().onHideProgress();
    }

    /**
     * Connectivity is checked before anything is built; when offline, only the network error
     * dialog is shown and no request is made.
     */
    public void stopPerformance(Context context, UserArtistBean userData, NetworkUtils networkUtils){
        if(networkUtils.checkConnection(context)) {
            StopPerformancePostRequest postRequest =
                    new StopPerformancePostRequest(this, R.string.request_fail_message);
            // Runs when the request notifies its observers after the call ends, and hands the
            // request's state on through shareData.
            postRequest.addObserver(new Observer() {
                @Override
                public void update(Observable observable, Object data) {
                        ((StopPerformancePostRequest) observable).getStateRequest().shareData();
                    }
            });

            // The body is {"sessionId": ...}. A JSONException here is only printed, and the
            // request is still sent with whatever the object holds.
            JSONObject object = new JSONObject();
            try {
                object.put("sessionId", userData.getSessionId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The STOP ID sent with the request is what setResponse later matches, so the reply
            // reaches onSuccessStopPerformance or the failure dialog.
            postRequest.createAndSendRequest(MusicBoomApplication.getServerUrl(),
                    createRequestBodyText("jsonBody", object.toString()), STOP_PERFORMANCE_REQUEST_ID);
        } else {
            getViewState().showFailDialog(R.string.network_error);
        }
    }

    /**
     * Same flow as stopPerformance, but it uses the check request class and the CHECK ID, so the
     * reply ends in onPerformanceExist or onPerformanceNotExist.
     */
    public void checkActivePerformanceRequest(Context context, UserArtistBean userData, NetworkUtils networkUtils){
        if(networkUtils.checkConnection(context)) {
            CheckPerformancePostRequest postRequest =
                    new CheckPerformancePostRequest(this, R.string.request_fail_message);
            postRequest.addObserver(new Observer() {
                @Override
                public void update(Observable observable, Object data) {
                    ((CheckPerformancePostRequest) observable).getStateRequest().shareData();
                }
            });

            JSONObject object = new JSONObject();
            try {
                object.put("sessionId", userData.getSessionId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            postRequest.createAndSendRequest(MusicBoomApplication.getServerUrl(),
                    createRequestBodyText("jsonBody", object.toString()), CHECK_PERFORMANCE_REQUEST_ID);
        } else {
            getViewState().showFailDialog(R.string.network_error);
        }
    }

    public boolean isPerformanceStart() {
        return mIsPerformanceStart;
    }

    public void setPerformanceStart(boolean performanceStart) {
        mIsPerformanceStart = performanceStart;
    }

    public boolean isFirstRequest() {
        return mIsFirstRequest;
    }

    public void setFirstRequest(boolean firstRequest) {
        mIsFirstRequest = firstRequest;
    }

    /**
     * Opens a fixed web address in whatever app handles ACTION_VIEW for it, started from the given
     * activity.
     */
    public void startBrowserLink(FragmentActivity activity){
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://sample-host.example"));
        activity.startActivity(browserIntent);
    }

    /**
     * Wraps the text as a request body with the JSON media type and the UTF-8 charset.
     */
    private RequestBody createRequestBodyText(String requestBodyName, String requestBodyText) {
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), requestBodyText);
    }
}
