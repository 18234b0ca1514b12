/*
 * Drives the second artist registration step. It checks the agreement boxes, the email and an
 * optional invite id, then merges them with data from earlier steps, read from a Bundle, into one
 * JSON body and posts it. Replies come back through setResponse, which checks the request tag and,
 * for an artist user, parses the reply and asks the view to open the main page. All view updates
 * go through getViewState(). The chosen social network is kept in mCurrentSocialNetwork between
 * showing and hiding its value fields.
 */
package ru.fenvotro.views.registration.artist_registration.step2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.arellomobile.mvp.InjectViewState;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import ru.fenvotro.MusicBoomApplication;
import ru.fenvotro.R;
import ru.fenvotro.models.beans.UserArtistBean;
import ru.fenvotro.models.beans.UserBean;
import ru.fenvotro.models.parsers.AuthorizationResponseUserArtistBeanParser;
import ru.fenvotro.models.parsers.BaseResponseParser;
import ru.fenvotro.presenters.BasePresenter;
import ru.fenvotro.utils.NetworkUtils;
import ru.fenvotro.utils.base_requests.BasePostRequest;
import ru.fenvotro.views.authorization.check_phone.CheckPhoneFragment;
import ru.fenvotro.views.main_page.MainPageActivity;

@InjectViewState
public class RegistrationArtistFragmentPresenterStep_2 extends BasePresenter<RegistrationArtistFragmentViewStep_2> {

    /**
     * This tag is passed when sending and checked in setResponse, so replies carrying other tags
     * are ignored.
     */
    private static final String ARTIST_REGISTRATION = "artist_registration";
    /**
     * Intent extra key under which the user bean reaches the main page activity; the receiver must
     * read the same key.
     */
    private static final String USER_BEAN = "userBean";

    /**
     * Set only by showSocialNetworkValueFields. It stays null until that method is first called,
     * and hideSocialNetworkValueFields passes on whatever it holds.
     */
    private String mCurrentSocialNetwork;

    @Override
    public void setResponse(String response, String requestTag) {
        // A reply with any other tag falls through with no view change.
        if (ARTIST_REGISTRATION.equals(requestTag)) {
            if (BaseResponseParser.checkSuccessResponse(response)) {
                String userType = BaseResponseParser.checkUserTypeResponse(response);
                // Only the user type "ARTIST" leads anywhere; any other value leaves the view as
                // it is.
                switch (userType) {
                    case "ARTIST": {
                        UserArtistBean userBean = AuthorizationResponseUserArtistBeanParser.parseUserArtist(response);
                        getViewState().openMainPage(userBean);
                        break;
                    }
                }
            } else {
                // A reply the parser does not accept as a success shows the generic request
                // failure message.
                getViewState().showFailDialog(R.string.request_fail_message);
            }
        }
    }

    /**
     * File responses cause no view change in this presenter.
     */
    @Override
    public void setFileResponse(File file, String tag) {
    }

    /**
     * This and the two progress methods below forward base presenter callbacks straight to the
     * view state.
     */
    @Override
    public void showFailDialog(int messageId) {
        getViewState().showFailDialog(messageId);
    }

    @Override
    public void showProgressBar() {
        getViewState().showProgress();
    }

    @Override
    public void hideProgressBar() {
        getViewState().hideProgress();
    }

    public String getCurrentSocialNetwork() {
        return mCurrentSocialNetwork;
    }

    /**
     * Shows an error only for invalid input. A valid email makes no view call at all, so an
     * earlier error is not cleared here.
     */
    public void checkEmailField(String emailText) {
        if (!checkEmailText(emailText)) {
            getViewState().showEmailLayoutException(R.string.registration_invalid_email);
        }
    }

    /**
     * Stores the chosen network before revealing its fields, so the matching hide call can name
     * it.
     */
    public void showSocialNetworkValueFields(String currentSocialNetwork) {
        mCurrentSocialNetwork = currentSocialNetwork;
        getViewState().showSocialNetworkValueFields();
    }

    public void hideSocialNetworkValueFields() {
        getViewState().hideSocialNetworkValueFields(mCurrentSocialNetwork);
    }

    public void checkAllFieldsAndStartRequestRegistration(Activity currentActivity,
                                                          NetworkUtils networkUtils,
                                                          Bundle bundle,
                                                          boolean isAgreementOfPersonalDataChecked,
                                                          boolean isArtistContractChecked,
                                                          String emailText,
                                                          String socialNetworkVkText,
                                                          String socialNetworkFbText,
                                                          String socialNetworkTelegramText,
                                                          String socialNetworkWhatsappText,
                                                          String inviteIdText
    ) {
        // Without a connection, no field is checked and only the network error dialog appears.
        if (networkUtils.checkConnection(currentActivity)) {
            if (!isAgreementOfPersonalDataChecked) {
                getViewState().showCheckedAgreementPersonalData();
            } else if (!isArtistContractChecked) {
                getViewState().showCheckedArtistContract();
            } else if (!checkEmailText(emailText)) {
                getViewState().showEmailLayoutException(R.string.registration_invalid_email);
            } else if (!checkInviteIdText(inviteIdText)) {
                getViewState().showInviteLayoutException(R.string.invalid_invite_id_message);
            } else {
                sendArtistRegistrationRequest(bundle, emailText, socialNetworkVkText, socialNetworkFbText, socialNetworkTelegramText, socialNetworkWhatsappText, inviteIdText);
            }
        } else {
            getViewState().showFailDialog(R.string.network_error);
        }
    }

    /**
     * Opens the main page from the given context, with the user bean attached under USER_BEAN.
     */
    public void startOpenMainPage(Context context, UserBean userBean) {
        Intent intent = new Intent(context, MainPageActivity.class);
        intent.putExtra(USER_BEAN, userBean);
        context.startActivity(intent);
    }

    private void sendArtistRegistrationRequest(Bundle bundle, String email, String vk, String fb, String tlg, String wapp, String inviteId) {
        ArtistRegistrationRequest request = new ArtistRegistrationRequest(RegistrationArtistFragmentPresenterStep_2.this, R.string.request_fail_message);
        // The observer runs after each callback's notifyObservers and passes the outcome on
        // through the request's current state object.
        request.addObserver((observable, o) -> ((BasePostRequest) observable).getStateRequest().shareData());
        JSONObject requestJsonObject = new JSONObject();
        JSONObject userJsonObject = new JSONObject();

        try {

            // Код для исправления формата даты
            String birthdayString = bundle.getString("birthday");
            // The earlier step stores the birthday as day.month.year with dots, while the body
            // gets year-month-day with dashes and the year first.
            SimpleDateFormat inputFormat = new SimpleDateFormat("dd.MM.yyyy");
            try {
                Date dateForReformatting = inputFormat.parse(birthdayString);
                SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");
                birthdayString = outputFormat.format(dateForReformatting);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            userJsonObject.put("name", bundle.getString("name"));
            userJsonObject.put("surname", bundle.getString("surname"));
            // Uses get rather than getString, so the patronymic goes in as whatever type the
            // bundle holds.
            userJsonObject.put("patronymic", bundle.get("patronymic"));
            userJsonObject.put("id", bundle.getString("registered_id"));
            userJsonObject.put("birthday", birthdayString);
            userJsonObject.put("nickname", bundle.getString("nickname"));
            userJsonObject.put("country", bundle.getString("country"));
            userJsonObject.put("city", bundle.getString("city"));
            userJsonObject.put("phoneNumber", bundle.getString("phone_number"));
            // The password sent is the value stored under confirm_password.
            userJsonObject.put("password", bundle.getString("confirm_password"));
            userJsonObject.put("email", email);
            userJsonObject.put("creativity", bundle.getString("creativity"));
            userJsonObject.put("instrument", bundle.getString("musical_instrument"));
            userJsonObject.put("genre", bundle.getString("genre"));
            userJsonObject.put("vk", vk);
            userJsonObject.put("fb", fb);
            userJsonObject.put("tlg", tlg);
            userJsonObject.put("wapp", wapp);
            // These are fixed strings because the checks before sending already required both
            // boxes to be ticked.
            userJsonObject.put("isAgreementOfPersonalData", "true");
            userJsonObject.put("isArtistContract", "true");
            userJsonObject.put("referrer_id", inviteId);
            // provider, token and social_id sit at the top level, beside the nested user object.
            requestJsonObject.put("provider", bundle.getString("provider"));
            requestJsonObject.put("token", bundle.getString(CheckPhoneFragment.ACCESS_TOKEN_EXTRA));
            requestJsonObject.put("social_id", bundle.getString(CheckPhoneFragment.SOCIAL_ID_EXTRA));
            requestJsonObject.put("user", userJsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON text is sent as the raw body, tagged ARTIST_REGISTRATION so setResponse
        // recognises the reply.
        request.createAndSendRequest(MusicBoomApplication.getServerUrl(), createRequestBodyText("registrationJson",
                requestJsonObject.toString()), ARTIST_REGISTRATION);
    }

    /**
     * Wraps the text in a body typed application/json.
     */
    private RequestBody createRequestBodyText(String descriptionString, String text) {
        MediaType mediaType = MediaType.parse("application/json");
        return  RequestBody.create(mediaType, text);
    }

    // Методы обработчики текста из полей
    private boolean checkEmailText(String emailText) {
        return Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
                + "[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$")
                .matcher(emailText).matches();
    }

    private boolean checkInviteIdText(String inviteIdText) {
        // An absent or empty invite id is accepted, so the field may be left blank.
        if (TextUtils.isEmpty(inviteIdText)) {
            return true;
        }
        // Otherwise only digits pass: "123" is valid, while "12a" and "-5" are not.
        return inviteIdText.matches("[0-9]+");
    }


}
