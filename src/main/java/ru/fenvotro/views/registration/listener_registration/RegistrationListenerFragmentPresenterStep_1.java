/*
 * Drives the listener registration step-one screen. It validates country, city and email input,
 * builds a JSON registration body from those fields plus values carried in a Bundle, and posts it
 * with ListenerRegistrationRequest. The request reports back through an observer. setResponse,
 * matched by the LISTENER_REGISTRATION tag, then either sends a parsed listener bean to the view
 * or asks it to show a failure dialog. All screen effects go through getViewState(), while
 * startOpenMainPage launches the main page activity with the bean attached.
 */
package ru.fenvotro.views.registration.listener_registration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.arellomobile.mvp.InjectViewState;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import ru.fenvotro.MusicBoomApplication;
import ru.fenvotro.R;
import ru.fenvotro.models.beans.UserBean;
import ru.fenvotro.models.beans.UserListenerBean;
import ru.fenvotro.models.parsers.AuthorizationResponseUserListenerBeanParser;
import ru.fenvotro.models.parsers.BaseResponseParser;
import ru.fenvotro.presenters.BasePresenter;
import ru.fenvotro.utils.NetworkUtils;
import ru.fenvotro.utils.base_requests.BasePostRequest;
import ru.fenvotro.views.authorization.check_phone.CheckPhoneFragment;
import ru.fenvotro.views.main_page.MainPageActivity;

@InjectViewState
public class RegistrationListenerFragmentPresenterStep_1 extends BasePresenter<RegistrationListenerFragmentViewStep_1> {
    /**
     * Intent extra key under which startOpenMainPage stores the user bean; the receiving screen
     * has to read the same key.
     */
    private static final String USER_BEAN = "userBean";
    /**
     * Tag sent with the registration request and compared in setResponse to pick out its reply.
     */
    private static final String LISTENER_REGISTRATION = "listener_registration";

    @Override
    public void setResponse(String response,String requestTag) {
        if (LISTENER_REGISTRATION.equals(requestTag)) {
            if (BaseResponseParser.checkSuccessResponse(response)) {
                // Only the LISTENER user type is handled; a successful response of any other type
                // changes nothing on screen.
                switch (BaseResponseParser.checkUserTypeResponse(response)) {
                    case "LISTENER":
                        UserListenerBean bean = AuthorizationResponseUserListenerBeanParser.parseUserListener(response);
                        getViewState().openMainPage(bean);
                        break;
                }
            } else {
                // An unsuccessful response shows the generic request failure text, not a message
                // taken from the server.
                getViewState().showFailDialog(R.string.request_fail_message);
            }
        }
    }

    @Override
    public void setFileResponse(File response, String requestTag) {

    }

    @Override
    public void showFailDialog(int failMessage) {
        getViewState().showFailDialog(failMessage);
    }

    @Override
    public void showProgressBar() {
        getViewState().showProgress();
    }

    @Override
    public void hideProgressBar() {
        getViewState().hideProgress();
    }

    /**
     * Validates this field on its own: it shows the country error only for null or empty text, and
     * non-empty text neither raises nor clears anything.
     */
    public void checkCountryText(String countryText) {
        if (checkText(countryText)) {
            getViewState().showCountryLayoutException(R.string.registration_invalid_country);
        }
    }

    public void checkCityText(String cityText) {
        if (checkText(cityText)) {
            getViewState().showCityLayoutException(R.string.registration_invalid_city);
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one error shows at a
     * time. For example, an unticked agreement together with an empty city reports just the
     * agreement. The request is sent only when every check passes and the network is available.
     */
    public void checkAllFieldsAndStartRequestRegistration(Activity activity, NetworkUtils networkUtils, Bundle bundle,
                                                          boolean isCheckedAgreementPersonalData,
                                                          String countryText, String cityText, String emailText) {
        if (!isCheckedAgreementPersonalData){
            getViewState().showCheckedPersonalDataContractLayoutException();
            return;
        }
        if (checkText(countryText)){
            getViewState().showCountryLayoutException(R.string.registration_invalid_country);
            return;
        }else if(checkText(cityText)){
            getViewState().showCityLayoutException(R.string.registration_invalid_city);
            return;
        }else if(!checkEmailText(emailText)){
            getViewState().showEmailLayoutException(R.string.registration_invalid_email);
            return;
        }
        // Without a connection the user sees the network error and nothing is sent.
        if (networkUtils.checkConnection(activity)){
            sendRegistrationUserListenerRequest(bundle,countryText,cityText,emailText);
        }else getViewState().showFailDialog(R.string.network_error);
    }

    public void startOpenMainPage(Context context,UserBean userBean) {
        Intent intent = new Intent(context, MainPageActivity.class);
        intent.putExtra(USER_BEAN, userBean);
        context.startActivity(intent);
    }

    /**
     * Returns true when the text is null or empty, so true means the field is invalid.
     */
    private boolean checkText(String textField){
        if (TextUtils.isEmpty(textField)){
            return true;
        }
        return false;
    }

    private void sendRegistrationUserListenerRequest(Bundle bundle,String countryText, String cityText, String emailText){
        // The presenter passes itself, along with the message id used on failure.
        ListenerRegistrationRequest listenerRegistration = new ListenerRegistrationRequest(this, R.string.request_fail_message);
        // When the request notifies, this observer takes the request's current state object and
        // calls shareData on it.
        listenerRegistration.addObserver((observable, o) ->
                ((BasePostRequest)observable).getStateRequest().shareData());
        JSONObject json = new JSONObject();
        JSONObject user = new JSONObject();
        try {
            // A missing Bundle key gives null, and org.json's put with a null value removes the
            // key, so absent values are left out of the body.
            user.put("id", bundle.getString("registered_id"));
            user.put("phoneNumber", bundle.getString("phone_number"));
            user.put("password", bundle.getString("confirm_password"));
            user.put("country", countryText);
            user.put("city", cityText);
            user.put("email", emailText);
            // The agreement flag goes out as the string "true", not a JSON boolean; the only
            // caller reaches this point after the agreement check has passed.
            user.put("isAgreementOfPersonalData","true");
            json.put("provider",bundle.getString("provider"));
            json.put("token",bundle.getString(CheckPhoneFragment.ACCESS_TOKEN_EXTRA));
            json.put("social_id", bundle.getString(CheckPhoneFragment.SOCIAL_ID_EXTRA));
            json.put("user", user);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body goes to the server URL from MusicBoomApplication, tagged so that setResponse
        // can recognise the reply.
        listenerRegistration.createAndSendRequest(MusicBoomApplication.getServerUrl(),
                createRequestBodyText("registrationJson",json.toString()),LISTENER_REGISTRATION);
    }

    /**
     * Shows the email error for text the pattern rejects. The text must be non-null, because
     * Pattern.matcher throws NullPointerException on null.
     */
    public void checkEmailField(String emailText) {
        if (!checkEmailText(emailText)) {
            getViewState().showEmailLayoutException(R.string.registration_invalid_email);
        }
    }

    /**
     * Wraps the JSON text as a request body with a UTF-8 JSON media type.
     */
    private RequestBody createRequestBodyText(String fieldName, String fieldValue) {
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), fieldValue);
    }

    private boolean checkEmailText(String emailText){
        Pattern pattern = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$");
        Matcher matcher = pattern.matcher(emailText);
        return matcher.matches();
    }
}
