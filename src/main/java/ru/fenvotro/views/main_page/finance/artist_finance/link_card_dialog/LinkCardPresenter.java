/*
 * Validates a card number and sends it to the server for the artist, then reports the outcome to
 * LinkCardView. updateCardNumber checks connectivity, then the length rule, then builds a JSON
 * body with the session id and number, remembers the number and fires
 * ChangeArtistCardNumberPostRequest with a fixed request id. setResponse acts only on replies
 * tagged with that id and, when the parser reports success, hands the remembered number to the
 * view.
 */
package ru.fenvotro.views.main_page.finance.artist_finance.link_card_dialog;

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
import ru.fenvotro.models.beans.UserArtistBean;
import ru.fenvotro.models.parsers.BaseResponseParser;
import ru.fenvotro.presenters.BasePresenter;
import ru.fenvotro.utils.NetworkUtils;

@InjectViewState
public class LinkCardPresenter extends BasePresenter<LinkCardView> {

    private static final String CHANGE_CARD_NUMBER_REQUEST_ID = "change_card_number_request_id";

    /**
     * Only the length is checked, with no upper bound and no digit check: "1234 5678 9012 345" has
     * 18 characters and passes, while a 15-digit string fails.
     */
    private static final int MINIMAL_NUMBERS = 16;

    public LinkCardPresenter() {

    }

    /**
     * Set just before sending so the view can receive the submitted number; a second send before
     * the first reply arrives replaces it.
     */
    private String mNewCardNumber;

    @Override
    public void setResponse(String response, String request_id) {
        // Replies with any other request id are ignored.
        if (CHANGE_CARD_NUMBER_REQUEST_ID.equals(request_id)) {
            if (BaseResponseParser.checkSuccessResponse(response)) {
                getViewState().onSuccessCardChanged(mNewCardNumber);
            } else {
                getViewState().showFailDialog(R.string.request_fail_message);
            }
        }
    }

    @Override
    public void setFileResponse(File pathFile, String request_id) {

    }

    public void updateCardNumber(Context context, String newCardNumber,
            UserArtistBean userArtistBean, NetworkUtils networkUtils) {

        // With no connection, nothing is validated or sent and the view only gets the network
        // error dialog.
        if (networkUtils.checkConnection(context)) {
            // On invalid input, checkCardNumber has already shown the field error.
            if (!checkCardNumber(newCardNumber)) return;

            ChangeArtistCardNumberPostRequest changeArtistCardNumberPostRequest =
                    new ChangeArtistCardNumberPostRequest(this, R.string.request_fail_message);

            // Runs on each notifyObservers from the request's callbacks and tells the current
            // state to share its data.
            changeArtistCardNumberPostRequest.addObserver(new Observer() {
                @Override
                public void update(Observable o, Object arg) {
                    ((ChangeArtistCardNumberPostRequest) o).getStateRequest()
                            .shareData();
                }
            });

            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("sessionId", userArtistBean.getSessionId());
                jsonObject.put("cardNumber", newCardNumber);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            RequestBody requestBody = createRequestBodyText("registrationJson", jsonObject.toString());

            mNewCardNumber = newCardNumber;

            changeArtistCardNumberPostRequest.createAndSendRequest(MusicBoomApplication.getServerUrl(),
                    requestBody, CHANGE_CARD_NUMBER_REQUEST_ID);
        } else {
            getViewState().showFailDialog(R.string.network_error);
        }
    }

    @Override
    public void showProgressBar() {

    }

    @Override
    public void hideProgressBar() {

    }

    @Override
    public void showFailDialog(int message_id) {
        // Passes the message id on to the view, which shows it as an error dialog.
        getViewState().showFailDialog(message_id);
    }

    /**
     * Public so the dialog can call it when the field loses focus: a short number shows the field
     * error and returns false; otherwise the view is left untouched and the result is true.
     */
    public boolean checkCardNumber(String cardNumber) {
        if (!checkNumber(cardNumber)) {
            getViewState().showCardNumberLayoutException(R.string.change_invalid_card_number);
            return false;
        }

        return true;
    }

    private boolean checkNumber(String cardNumber) {
        return cardNumber.length() >= MINIMAL_NUMBERS;
    }

    // The name is not used; the body is sent as plain JSON
    private RequestBody createRequestBodyText(String name, String data) {
        // The charset in the media type makes OkHttp encode the JSON string as UTF-8.
        return RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), data);
    }
}
