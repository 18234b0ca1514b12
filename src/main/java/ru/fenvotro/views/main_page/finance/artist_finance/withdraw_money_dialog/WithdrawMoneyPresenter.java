/*
 * Validates a withdrawal amount, sends it to the server and reports the outcome through its
 * WithdrawMoneyView state. withdrawMoney checks the connection, parses and checks the amount, then
 * builds a WithdrawOperationPostRequest with a JSON body of session id and sum. setResponse later
 * receives the server reply tagged with the same request id and shows either success or a failure
 * dialog. The dialog also calls checkWithdrawAmount on its own to flag an amount that is too
 * small.
 */
package ru.fenvotro.views.main_page.finance.artist_finance.withdraw_money_dialog;

import android.content.Context;

import com.arellomobile.mvp.InjectViewState;

import java.io.File;
import java.math.BigDecimal;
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
public class WithdrawMoneyPresenter extends BasePresenter<WithdrawMoneyView> {

    /**
     * Tags the withdraw request so setResponse can tell its reply apart from other requests.
     */
    private static final String WITHDRAW_OPERATION_REQUEST_ID = "withdraw_operation_request_id";

    @Override
    public void setResponse(String response, String requestId) {
        // Replies carrying any other request id are ignored.
        if (WITHDRAW_OPERATION_REQUEST_ID.equals(requestId)) {
            if (BaseResponseParser.checkSuccessResponse(response)) {
                getViewState().onSuccessWithdrawOperation();
            } else {
                getViewState().showFailDialog(R.string.request_fail_message);
            }
        }
    }

    @Override
    public void showFailDialog(int errorMessage) {
        getViewState().showFailDialog(errorMessage);
    }

    @Override
    public void showProgressBar() {

    }

    @Override
    public void hideProgressBar() {

    }

    @Override
    public void setFileResponse(File file, String requestId) {

    }

    public void withdrawMoney(Context context, String amount, UserArtistBean userArtistBean, NetworkUtils networkUtils) {
        if (networkUtils.checkConnection(context)) {
            BigDecimal bigDecimalAmount;
            try {
                bigDecimalAmount = new BigDecimal(amount);
            } catch (NumberFormatException e) {
                // empty or malformed input counts as an invalid amount
                bigDecimalAmount = BigDecimal.ZERO;
            }
            if (!checkWithdrawAmount(bigDecimalAmount)) {
                return;
            }
            // R.string.request_fail_message is given to the request as its failure message id.
            WithdrawOperationPostRequest request = new WithdrawOperationPostRequest(this, R.string.request_fail_message);
            // On each change the observer asks the request's current state to share its data.
            request.addObserver(new Observer() {
                @Override
                public void update(Observable observable, Object data) {
                    WithdrawOperationPostRequest request = (WithdrawOperationPostRequest) observable;
                    request.getStateRequest().shareData();
                }
            });
            JSONObject requestBody = new JSONObject();
            try {
                requestBody.put("sessionId", userArtistBean.getSessionId());
                requestBody.put("sum", bigDecimalAmount);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            request.createAndSendRequest(MusicBoomApplication.getServerUrl(), createRequestBodyText("registrationJson", requestBody.toString()), WITHDRAW_OPERATION_REQUEST_ID);
        } else {
            // Without a connection nothing is parsed or sent; only the network error dialog shows.
            getViewState().showFailDialog(R.string.network_error);
        }
    }

    public boolean checkWithdrawAmount(BigDecimal bigDecimalAmount) {
        if (!checkAmount(bigDecimalAmount)) {
            getViewState().showAmountLayoutException(R.string.invalid_withdraw_amount);
            return false;
        }
        return true;
    }

    private boolean checkAmount(BigDecimal bigDecimalAmount) {
        // compareTo ignores scale, so "500" and "500.00" pass while "499.99" gives -1 and fails;
        // the minimum is inclusive.
        return bigDecimalAmount.compareTo(new BigDecimal("500")) >= 0;
    }

    private RequestBody createRequestBodyText(String name, String body) {
        // The body is sent as UTF-8 JSON.
        return RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), body);
    }

}
