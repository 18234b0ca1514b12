/*
 * Sends feedback to the server and turns the answer into calls on FeedbackView. sendFeedback
 * checks connectivity, builds a JSON body with session id, category and text, wraps it as
 * application/json in UTF-8 and sends it under FEEDBACK_REQUEST_ID. setResponse later receives the
 * raw answer and shows either success or a failure dialog.
 */
package ru.fenvotro.views.main_page.drawer_menu.feedback;

import android.content.Context;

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
import ru.fenvotro.models.beans.UserBean;
import ru.fenvotro.models.parsers.BaseResponseParser;
import ru.fenvotro.presenters.BasePresenter;
import ru.fenvotro.utils.NetworkUtils;

@InjectViewState
public class FeedbackPresenter extends BasePresenter<FeedbackView> {

    private static final String FEEDBACK_REQUEST_ID = "feedback_request_id";

    @Override
    public void setResponse(String response, String requestId) {

        // Answers tagged with other request ids are ignored.
        if (FEEDBACK_REQUEST_ID.equals(requestId)) {
            if (BaseResponseParser.checkSuccessResponse(response)) {
                getViewState().onSuccessSentFeedback();
            } else {
                showFailDialog(R.string.request_fail_message);
            }
        }
    }

    @Override
    public void setFileResponse(File file, String requestId) {

    }

    @Override
    public void showFailDialog(int messageErrorId) {

        // Goes through the view state, whose SkipStrategy means a dialog asked for while no view
        // is attached is not shown later.
        getViewState().showFailDialog(messageErrorId);
    }

    @Override
    public void showProgressBar() {

    }

    @Override
    public void hideProgressBar() {

    }

    public void sendFeedback(Context context, UserBean userBean, String type, String description, NetworkUtils networkUtils) {

        // Without a connection no request is built and the view gets the network error message
        // instead.
        if (networkUtils.checkConnection(context)) {
            FeedbackPostRequest postRequest = new FeedbackPostRequest(this, R.string.request_fail_message);
            // On each notification from the request, the observer asks the request's current state
            // object to share its data.
            postRequest.addObserver(new Observer() {
                @Override
                public void update(Observable observable, Object o) {
                    ((FeedbackPostRequest) observable).getStateRequest().shareData();
                }
            });
            // Example body: {"sessionId": ..., "type": "FINANCE", "text": "..."}; a put that
            // throws is printed and the request is still sent with the fields put so far.
            JSONObject object = new JSONObject();
            try {
                object.put("sessionId", userBean.getSessionId());
                object.put("type", type);
                object.put("text", description);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The request id links the eventual response to the branch in setResponse.
            postRequest.createAndSendRequest(
                    MusicBoomApplication.getServerUrl(),
                    createRequestBodyText("registrationJson", object.toString()),
                    FEEDBACK_REQUEST_ID);
        } else {
            getViewState().showFailDialog(R.string.network_error);
        }
    }

    private RequestBody createRequestBodyText(String name, String body) {
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), body);
    }
}
