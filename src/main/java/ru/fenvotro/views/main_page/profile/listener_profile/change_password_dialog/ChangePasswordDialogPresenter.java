/*
 * Validates the three password fields and, if they pass, sends a change-password request to the
 * server. The fragment calls the check methods as fields lose focus and calls changePassword on
 * submit. Each method reports back only through getViewState(), by setting field errors or showing
 * the fail or success dialog. changePassword checks connectivity first, then validates, then
 * builds a JSON body and sends a ChangePasswordListenerPostRequest. The server reply arrives in
 * setResponse, tagged with CHANGE_PASSWORD_REQUEST_ID.
 */
package ru.fenvotro.views.main_page.profile.listener_profile.change_password_dialog;

import android.content.Context;
import android.text.TextUtils;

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
import ru.fenvotro.models.parsers.BaseResponseParser;
import ru.fenvotro.presenters.BasePresenter;
import ru.fenvotro.utils.NetworkUtils;

@InjectViewState
public class ChangePasswordDialogPresenter extends BasePresenter<ChangePasswordDialogView> {

    /**
     * Inclusive lower bound: "abc12" (5 characters) fails and "abc123" (6 characters) passes.
     * There is no upper bound and no check on which characters are used.
     */
    private static final int MINIMAL_PASSWORD_SIZE = 6;

    private static final String CHANGE_PASSWORD_REQUEST_ID = "change_password_request_id";

    @Override
    public void setResponse(String text, String requestId) {
        // Replies carrying any other request id are ignored, so the id given to
        // createAndSendRequest must match this constant.
        if (CHANGE_PASSWORD_REQUEST_ID.equals(requestId)) {
            // A reply with HTTP success whose body BaseResponseParser does not accept still leads
            // to the generic failure dialog.
            if (BaseResponseParser.checkSuccessResponse(text)) {
                getViewState().onSuccessChangePassword();
            } else {
                getViewState().showFailDialog(R.string.request_fail_message);
            }
        }
    }

    @Override
    public void setFileResponse(File file, String requestId) {
    }

    @Override
    public void showFailDialog(int dialogErrorMessageId) {
        getViewState().showFailDialog(dialogErrorMessageId);
    }

    @Override
    public void showProgressBar() {
    }

    @Override
    public void hideProgressBar() {
    }

    /**
     * The check methods only ever raise an error and never clear one. Clearing is done by the
     * fragment when a field regains focus.
     */
    public void checkCurrentPasswordField(String password) {
        if (!checkPasswordText(password)) {
            getViewState().showCurrentPasswordLayoutException(R.string.registration_invalid_password);
        }
    }

    public void checkNewPasswordField(String password) {
        if (!checkPasswordText(password)) {
            getViewState().showNewPasswordLayoutException(R.string.registration_invalid_password);
        }
    }

    public void checkConfirmedNewPasswordField(String confirmPassword, String newPassword) {
        if (!checkConfirmPasswordText(confirmPassword, newPassword)) {
            getViewState().showConfirmedNewPasswordLayoutException(R.string.registration_invalid_confirm_password);
        }
    }

    /**
     * Проверка пароля на минимальную длину
     */
    private boolean checkPasswordText(String password) {
        return (password.length() >= MINIMAL_PASSWORD_SIZE);
    }

    /**
     * Проверка подтверждающего пароля на совпадение с введенным паролем
     */
    private boolean checkConfirmPasswordText(String confirmPassword, String password) {
        // An empty new password always fails, even when the confirmation is also empty. For
        // "abc123" against "abc124" the result is false, and for "abc123" against "abc123" it is
        // true.
        return (!TextUtils.isEmpty(password)) && (password.equals(confirmPassword));
    }

    public void changePassword(Context context, final String sessionId, String currentPassword,
                               String newPassword, String confirmPassword, NetworkUtils utils) {

        // Without a connection no field is validated, and only the network-error dialog appears.
        if (utils.checkConnection(context)) {
            // The checks run in field order and return at the first failure, so only one error is
            // shown per submit.
            if (!checkPasswordText(currentPassword)) {
                getViewState().showCurrentPasswordLayoutException(R.string.registration_invalid_password);
                return;
            }
            if (!checkPasswordText(newPassword)) {
                getViewState().showNewPasswordLayoutException(R.string.registration_invalid_password);
                return;
            }
            if (!checkConfirmPasswordText(confirmPassword, newPassword)) {
                getViewState().showConfirmedNewPasswordLayoutException(R.string.registration_invalid_confirm_password);
                return;
            }

            final ChangePasswordListenerPostRequest request =
                    new ChangePasswordListenerPostRequest(this, R.string.request_fail_message);
            // Runs when the request notifies its observers after the call ends, and hands the
            // outcome to the request's state object through shareData.
            request.addObserver(new Observer() {
                @Override
                public void update(Observable o, Object arg) {
                    ((ChangePasswordListenerPostRequest) o).getStateRequest().shareData();
                }
            });

            // The confirmation is checked locally but not sent; the server receives only the
            // session id and the old and new passwords.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("sessionId", sessionId);
                jsonObject.put("old_password", currentPassword);
                jsonObject.put("new_password", newPassword);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            request.createAndSendRequest(MusicBoomApplication.getServerUrl(),
                    createRequestBodyText("registrationJson", jsonObject.toString()),
                    CHANGE_PASSWORD_REQUEST_ID);
        } else {
            getViewState().showFailDialog(R.string.network_error);
        }
    }

    /**
     * Wraps the body text as an application/json UTF-8 request body.
     */
    private RequestBody createRequestBodyText(String mimeParameter, String body) {
        return RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), body);
    }
}
