/*
 * Runs the login screen: phone-and-password login, sign-in through VK, Facebook and Google, a
 * check of an existing session, and navigation to registration, phone validation, the QR scanner,
 * a web page and the main page. Each send method builds a request object with this presenter and
 * an observer that calls getStateRequest().shareData(), then passes a request id to
 * createAndSendRequest; setResponse branches on that id. Social sign-in spreads over several calls
 * that share the mAuthUser* and mSocialNetAccessToken fields: a check method or the Facebook Graph
 * callback fills them, and a later response may add more. startPhoneValidation then copies them
 * into CheckPhoneFragment, so it must run after the steps for the same provider.
 */
package ru.fenvotro.views.authorization;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import com.arellomobile.mvp.InjectViewState;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import net.rimoto.intlphoneinput.IntlPhoneInput;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import ru.fenvotro.MusicBoomApplication;
import ru.fenvotro.R;
import ru.fenvotro.models.beans.UserArtistBean;
import ru.fenvotro.models.beans.UserBean;
import ru.fenvotro.models.beans.UserListenerBean;
import ru.fenvotro.models.parsers.AuthorizationResponseUserArtistBeanParser;
import ru.fenvotro.models.parsers.AuthorizationResponseUserListenerBeanParser;
import ru.fenvotro.models.parsers.BaseResponseParser;
import ru.fenvotro.models.parsers.FbDataResponseParser;
import ru.fenvotro.models.parsers.VkDataResponseParser;
import ru.fenvotro.presenters.BasePresenter;
import ru.fenvotro.utils.NetworkUtils;
import ru.fenvotro.utils.PermissionsUtils;
import ru.fenvotro.utils.base_requests.BaseGetRequest;
import ru.fenvotro.views.authorization.FbAuth.FbCheckRequest;
import ru.fenvotro.views.authorization.GoogleAuth.GoogleCheckRequest;
import ru.fenvotro.views.authorization.VkAuth.VkCheckRequest;
import ru.fenvotro.views.authorization.VkAuth.VkGetUserDataRequest;
import ru.fenvotro.views.authorization.check_phone.CheckPhoneFragment;
import ru.fenvotro.views.features.QrCodeScannerActivity;
import ru.fenvotro.views.features.WebViewActivity;
import ru.fenvotro.views.main_page.MainPageActivity;
import ru.fenvotro.views.registration.step1.RegistrationFragmentStep_1;

/**
 * With this annotation, the MVP library gives getViewState() the state object built by the
 * generated provider, and every view command below goes through it.
 */
@InjectViewState
public class AuthorizationFragmentPresenter extends BasePresenter<AuthorizationFragmentView>{
    /**
     * Each id is passed to createAndSendRequest and matched in setResponse by separate if blocks,
     * not else-if. Two equal ids would run both branches on one response.
     */
    private static final String AUTHORIZATION_REQUEST_ID = "authorization";
    private static final String CHECK_EXIST_SESSION_REQUEST_ID = "check_exist_session_request_id";
    private static final String CHECK_VK_REQUEST_ID = "check_vk";
    private static final String CHECK_VALID_FB_REQUEST_ID = "check_Fb";
    private static final String CHECK_FB_REQUEST_ID = "check_result_Fb";
    /**
     * Provider names sent as the "provider" request field and passed to
     * startPhoneValidationForSocialService.
     */
    private static final String FB_PROVIDER = "fb";
    private static final String VK_PROVIDER = "vk";
    private static final String VK_GET_USER_DATA_ID = "vk_get_user_data";
    private static final String GOOGLE_PROVIDER = "google";
    private static final String CHECK_GOOGLE_REQUEST_ID = "check_Google";
    private static final String URL_VK_GET_USER_DATA = "https://api.vk.com/";
    /**
     * Intent extra key under which startOpenMainPage stores the user bean.
     */
    private static final String USER_BEAN = "userBean";
    /**
     * getAuthorization rejects a 5-character password and accepts a 6-character one.
     */
    private static final int MINIMAL_PASSWORD_SIZE = 6;
    /**
     * Request code passed when asking for the camera permission before the QR scanner.
     */
    public static final int QR_CODE_SCANNER_PERMISSION_REQUEST = 103;

    /**
     * Created on the first registration click and reused for later ones.
     */
    private RegistrationFragmentStep_1 mRegistrationFragmentStep1;
    private CheckPhoneFragment mCheckPhoneFragment;

    /**
     * Profile of the social account being signed in. checkVK, checkGoogle, the Facebook Graph
     * response and the VK user-data response write these fields, and startPhoneValidation reads
     * them.
     */
    private String mAuthUserName;
    private String mAuthUserSurname;
    private String mAuthUserCountry;
    private String mAuthUserCity;
    private String mAuthUserEmail;
    private String mAuthUserBirthday;
    private String mAuthUserServiceId;
    /**
     * Sent to the app server with the social id in each provider check, then handed to
     * CheckPhoneFragment.
     */
    private String mSocialNetAccessToken;

    /**
     * A registered user is parsed by user type and opened on the main page. An unregistered one
     * goes to phone validation, with VK first fetching its profile. Any other failure shows the
     * request-fail dialog. A user type other than ARTIST or LISTENER makes no view call.
     */
    @Override
    public void setResponse(String response, String requestId) {
        // checkVK supplies only the id, token and email. So both "success but not registered" and
        // "failed as unregistered" fetch the VK profile first, and phone validation starts only
        // after that data arrives.
        if (CHECK_VK_REQUEST_ID.equals(requestId)) {
            if (BaseResponseParser.checkSuccessResponse(response)) {
                if (BaseResponseParser.checkRegisteredFieldResponse(response)) {
                    switch (BaseResponseParser.checkUserTypeResponse(response)) {
                        case "ARTIST":
                            UserArtistBean userArtistBean = AuthorizationResponseUserArtistBeanParser.parseUserArtist(response);
                            getViewState().openMainPage(userArtistBean);
                            break;
                        case "LISTENER":
                            UserListenerBean userListenerBean = AuthorizationResponseUserListenerBeanParser.parseUserListener(response);
                            getViewState().openMainPage(userListenerBean);
                            break;
                    }
                } else {
                    sendGetUserDataVkRequest();
                }
            } else {
                if (BaseResponseParser.checkUnregisteredResponse(response)) {
                    sendGetUserDataVkRequest();
                } else {
                    getViewState().showFailDialog(R.string.request_fail_message);
                }
            }
        }

        // Adds the VK profile fields to the id, email and token that checkVK stored, then asks the
        // view to start phone validation for "vk".
        if (VK_GET_USER_DATA_ID.equals(requestId)) {
            mAuthUserName = VkDataResponseParser.getName(response);
            mAuthUserSurname = VkDataResponseParser.getSurname(response);
            mAuthUserBirthday = VkDataResponseParser.getBirthday(response);
            mAuthUserCountry = VkDataResponseParser.getCountry(response);
            mAuthUserCity = VkDataResponseParser.getCity(response);

            getViewState().startPhoneValidationForSocialService(VK_PROVIDER);
        }

        // Password login has no registered/unregistered case. Success opens the main page for the
        // parsed user, and any failure shows the dialog.
        if (AUTHORIZATION_REQUEST_ID.equals(requestId)) {
            if (BaseResponseParser.checkSuccessResponse(response)) {
                switch (BaseResponseParser.checkUserTypeResponse(response)) {
                    case "ARTIST":
                        UserArtistBean userArtistBean = AuthorizationResponseUserArtistBeanParser.parseUserArtist(response);
                        getViewState().openMainPage(userArtistBean);
                        break;
                    case "LISTENER":
                        UserListenerBean userListenerBean = AuthorizationResponseUserListenerBeanParser.parseUserListener(response);
                        getViewState().openMainPage(userListenerBean);
                        break;
                }
            } else {
                getViewState().showFailDialog(R.string.request_fail_message);
            }
        }

        // The raw Graph JSON from checkValidAccountFb fills every profile field. The server check
        // then uses the id just parsed, together with the token stored in checkValidAccountFb.
        if (CHECK_VALID_FB_REQUEST_ID.equals(requestId)) {
            mAuthUserServiceId = FbDataResponseParser.getId(response);
            mAuthUserName = FbDataResponseParser.getName(response);
            mAuthUserSurname = FbDataResponseParser.getSurname(response);
            mAuthUserBirthday = FbDataResponseParser.getBirthday(response);
            mAuthUserCountry = FbDataResponseParser.getCountry(response);
            mAuthUserCity = FbDataResponseParser.getCity(response);
            mAuthUserEmail = FbDataResponseParser.getEmail(response);

            sendCheckFbRequest(mAuthUserServiceId);
        }

        // The Graph response has already filled the profile, so an unregistered Facebook user goes
        // straight to phone validation.
        if (CHECK_FB_REQUEST_ID.equals(requestId)) {
            if (BaseResponseParser.checkSuccessResponse(response)) {
                if (BaseResponseParser.checkRegisteredFieldResponse(response)) {
                    switch (BaseResponseParser.checkUserTypeResponse(response)) {
                        case "ARTIST":
                            UserArtistBean userArtistBean = AuthorizationResponseUserArtistBeanParser.parseUserArtist(response);
                            getViewState().openMainPage(userArtistBean);
                            break;
                        case "LISTENER":
                            UserListenerBean userListenerBean = AuthorizationResponseUserListenerBeanParser.parseUserListener(response);
                            getViewState().openMainPage(userListenerBean);
                            break;
                    }
                } else {
                    getViewState().startPhoneValidationForSocialService(FB_PROVIDER);
                }
            } else {
                if (BaseResponseParser.checkUnregisteredResponse(response)) {
                    getViewState().startPhoneValidationForSocialService(FB_PROVIDER);
                } else {
                    getViewState().showFailDialog(R.string.request_fail_message);
                }
            }
        }

        // Same decisions as the Facebook check. The profile was filled in checkGoogle before the
        // request.
        if (CHECK_GOOGLE_REQUEST_ID.equals(requestId)) {
            if (BaseResponseParser.checkSuccessResponse(response)) {
                if (BaseResponseParser.checkRegisteredFieldResponse(response)) {
                    switch (BaseResponseParser.checkUserTypeResponse(response)) {
                        case "ARTIST":
                            UserArtistBean userArtistBean = AuthorizationResponseUserArtistBeanParser.parseUserArtist(response);
                            getViewState().openMainPage(userArtistBean);
                            break;
                        case "LISTENER":
                            UserListenerBean userListenerBean = AuthorizationResponseUserListenerBeanParser.parseUserListener(response);
                            getViewState().openMainPage(userListenerBean);
                            break;
                    }
                } else {
                    getViewState().startPhoneValidationForSocialService(GOOGLE_PROVIDER);
                }
            } else {
                if (BaseResponseParser.checkUnregisteredResponse(response)) {
                    getViewState().startPhoneValidationForSocialService(GOOGLE_PROVIDER);
                } else {
                    getViewState().showFailDialog(R.string.request_fail_message);
                }
            }
        }

        // A failed session check makes no view call, so the login screen stays as it is.
        if (CHECK_EXIST_SESSION_REQUEST_ID.equals(requestId)) {
            if (BaseResponseParser.checkSuccessResponse(response)) {
                switch (BaseResponseParser.checkUserTypeResponse(response)) {
                    case "ARTIST":
                        UserArtistBean userArtistBean = AuthorizationResponseUserArtistBeanParser.parseUserArtist(response);
                        getViewState().openMainPage(userArtistBean);
                        break;
                    case "LISTENER":
                        UserListenerBean userListenerBean = AuthorizationResponseUserListenerBeanParser.parseUserListener(response);
                        getViewState().openMainPage(userListenerBean);
                        break;
                }
            }
        }
    }

    /**
     * File responses are ignored by this presenter.
     */
    @Override
    public void setFileResponse(File file, String requestId) {

    }

    /**
     * These BasePresenter callbacks forward to the view state.
     */
    @Override
    public void showFailDialog(int warningText) {
        getViewState().showFailDialog(warningText);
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
     * Each click replaces the container with the one cached registration fragment and adds it to
     * the back stack, so Back returns to this screen.
     */
    public View.OnClickListener registrationButtonHandler(FragmentManager fragmentManager) {
        return v -> {
            if (mRegistrationFragmentStep1 == null) {
                mRegistrationFragmentStep1 = RegistrationFragmentStep_1.newInstance();
            }
            fragmentManager
                    .beginTransaction()
                    .replace(R.id.fragment_container,mRegistrationFragmentStep1)
                    .addToBackStack(null)
                    .commit();
        };
    }

    /**
     * Checks run in order and the first failure shows its message and stops. The order is
     * connection, empty login, invalid phone, empty password, then length. For example, a valid
     * number with password "12345" gets the short-password message. Only when all checks pass is
     * the number from getNumber() sent.
     */
    public void getAuthorization(Activity activity, IntlPhoneInput loginEditText, String password, NetworkUtils networkUtils) {
        if (networkUtils.checkConnection(activity)) {
            if (TextUtils.isEmpty(loginEditText.getText())) {
                getViewState().authorizationEmptyLoginException(R.string.authorization_enter_phone_number);
            } else if (!loginEditText.isValid()) {
                getViewState().authorizationIncorrectLoginException(R.string.registration_invalid_phone_number);
            } else if (TextUtils.isEmpty(password)){
                getViewState().authorizationEmptyPasswordException(R.string.authorization_enter_password_number);
            } else if (password.length() < MINIMAL_PASSWORD_SIZE) {
                getViewState().authorizationIncorrectPasswordException(R.string.authorization_short_password);
            } else {
                sendAuthorizationRequest(loginEditText.getNumber(), password);
            }
        }else {
            getViewState().showFailDialog(R.string.network_error);
        }
    }

    /**
     * The id, email and token are stored before the connection check, so they are set even when
     * offline. sendGetUserDataVkRequest later reads the id, and startPhoneValidation reads all
     * three.
     */
    public void checkVK(FragmentActivity fragmentActivity, String userId,
                        String accessToken, String email, NetworkUtils networkUtils) {
        mAuthUserServiceId = userId;
        mAuthUserEmail = email;
        mSocialNetAccessToken = accessToken;
        if (networkUtils.checkConnection(fragmentActivity)) {
            sendCheckVkRequest(userId, accessToken);
        } else {
            getViewState().showFailDialog(R.string.network_error);
        }
    }

    /**
     * The callback feeds the Graph object's JSON text into setResponse under
     * CHECK_VALID_FB_REQUEST_ID, and that branch continues the Facebook flow. The token is stored
     * before executeAsync, so it is in place when the callback's sendCheckFbRequest reads it.
     */
    public void checkValidAccountFb(AccessToken accessToken) {
        GraphRequest request = GraphRequest.newMeRequest(accessToken, (object, response) -> {
            String dataString = object.toString();
            setResponse(dataString, CHECK_VALID_FB_REQUEST_ID);
        });
        mSocialNetAccessToken = accessToken.getToken();
        Bundle params = new Bundle();
        // Only these Graph fields are requested: the ones FbDataResponseParser reads.
        params.putString("fields", "id,first_name,last_name,email,birthday,city,country");
        request.setParameters(params);
        request.executeAsync();
    }

    /**
     * The fragment is built on each call, so its arguments are those of the account that signed in
     * last (another provider after Back, say).
     */
    public void startPhoneValidation(FragmentManager fragmentManager, String provider) {
        mCheckPhoneFragment = CheckPhoneFragment.newInstance(mAuthUserEmail, mAuthUserName, mAuthUserSurname, mAuthUserBirthday, mAuthUserCountry, mAuthUserCity, provider, mSocialNetAccessToken, mAuthUserServiceId);
        // Added to the back stack so Back returns to the login screen.
        fragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container, mCheckPhoneFragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * The bean travels as an intent extra, so this putExtra overload needs UserBean to be
     * Serializable or Parcelable.
     */
    public void startOpenMainPage(Context context, UserBean userBean) {
        Intent intent = new Intent(context, MainPageActivity.class);
        intent.putExtra(USER_BEAN,userBean);
        context.startActivity(intent);
    }

    /**
     * Called from setResponse after the Graph data arrives. It sends the stored Facebook token,
     * the given social id and provider "fb" to the app server.
     */
    public void sendCheckFbRequest(String userId){
        FbCheckRequest fbCheckRequest = new FbCheckRequest(this, R.string.request_fail_message);
        fbCheckRequest.addObserver((obs, obj) -> {
            BaseGetRequest request = (BaseGetRequest) obs;
            request.getStateRequest().shareData();
        });

        Map<String,String> data = new HashMap();
        data.put("token", mSocialNetAccessToken);
        data.put("social_id", userId);
        data.put("provider",FB_PROVIDER);
        fbCheckRequest.createAndSendRequest(MusicBoomApplication.getServerUrl(),data, CHECK_FB_REQUEST_ID);
    }

    /**
     * When the camera permission is missing, this call only asks for it and does not open the
     * scanner.
     */
    public void startQR_codeScanner(FragmentActivity fragmentActivity, AuthorizationFragment fragment, PermissionsUtils permissionsUtils) {
        if (permissionsUtils.checkPermission(fragmentActivity, Manifest.permission.CAMERA)) {
            Intent intent = new Intent(fragmentActivity, QrCodeScannerActivity.class);
            // The fragment's onActivityResult recognises the scanner result by this code.
            fragment.startActivityForResult(intent, AuthorizationFragment.QR_SCANNER_REQUEST_CODE);
        } else {
            permissionsUtils.requestPermission(fragment,fragmentActivity,Manifest.permission.CAMERA, QR_CODE_SCANNER_PERMISSION_REQUEST);
        }
    }

    /**
     * Offline, nothing happens and no dialog is shown, unlike the login and VK checks.
     */
    public void showWebPage(FragmentActivity fragmentActivity, String url, NetworkUtils networkUtils) {
        if (networkUtils.checkConnection(fragmentActivity)) {
            Intent intent = new Intent(fragmentActivity, WebViewActivity.class);
            intent.putExtra(AuthorizationFragment.URL_WEB_VIEW_EXTRA, url);
            fragmentActivity.startActivity(intent);
        }
    }

    /**
     * Asks Google for the email and an ID token. checkGoogle later sends that ID token to the app
     * server. Offline, no dialog is shown.
     */
    public void startGoogleAuth(Context context, AuthorizationFragment fragment, NetworkUtils networkUtils) {
        if (networkUtils.checkConnection(context)) {
            GoogleSignInOptions gso = new GoogleSignInOptions
                    .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestIdToken("YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com")
                    .build();
            GoogleSignInClient client = GoogleSignIn.getClient(context, gso);
            Intent intent = client.getSignInIntent();
            // The fragment's onActivityResult recognises the sign-in result by this code.
            fragment.startActivityForResult(intent, AuthorizationFragment.GOOGLE_AUTH_REQUEST_CODE);
        }
    }

    /**
     * Google gives no city, country or birthday here. Setting them to "" stops values from an
     * earlier sign-in with another provider from reaching CheckPhoneFragment. Unlike the other
     * checks, this one does not test the connection first.
     */
    public void checkGoogle(GoogleSignInAccount googleSignInAccount) {
        mAuthUserServiceId = googleSignInAccount.getId();
        mAuthUserEmail = googleSignInAccount.getEmail();
        mAuthUserName = googleSignInAccount.getGivenName();
        mAuthUserSurname = googleSignInAccount.getFamilyName();
        mSocialNetAccessToken = googleSignInAccount.getIdToken();

        mAuthUserCity = "";
        mAuthUserCountry = "";
        mAuthUserBirthday = "";

        GoogleCheckRequest googleCheckRequest = new GoogleCheckRequest(this, R.string.request_fail_message);
        googleCheckRequest.addObserver((obs, obj) -> {
            GoogleCheckRequest request = (GoogleCheckRequest) obs;
            request.getStateRequest().shareData();
        });

        // The token sent is the ID token requested in startGoogleAuth.
        Map<String,String> data = new HashMap();
        data.put("token", googleSignInAccount.getIdToken());
        data.put("social_id", mAuthUserServiceId);
        data.put("provider",GOOGLE_PROVIDER);
        googleCheckRequest.createAndSendRequest(MusicBoomApplication.getServerUrl(), data, CHECK_GOOGLE_REQUEST_ID);
    }

    /**
     * Sends {"sessionId": sessionId} as a JSON body. Success opens the main page, as handled in
     * setResponse.
     */
    public void checkExistSessionId(Context context, String sessionId, NetworkUtils networkUtils) {
        if (networkUtils.checkConnection(context)) {
            CheckExistSessionPostRequest request = new CheckExistSessionPostRequest(this, R.string.request_fail_message);
            request.addObserver(new Observer() {
                @Override
                public void update(Observable o, Object arg) {
                    CheckExistSessionPostRequest request = (CheckExistSessionPostRequest) o;
                    request.getStateRequest().shareData();
                }
            });

            JSONObject json = new JSONObject();
            try
            {
                json.put("sessionId", sessionId);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            RequestBody body = createRequestBodyText("jsonObject", json.toString());

            request.createAndSendRequest(MusicBoomApplication.getServerUrl(), body, CHECK_EXIST_SESSION_REQUEST_ID);
        } else {
            getViewState().showFailDialog(R.string.network_error);
        }
    }

    /**
     * Wraps the given text as a body of type application/json in UTF-8.
     */
    private RequestBody createRequestBodyText(String name,String body) {
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), body);
    }

    /**
     * Asks the app server whether this VK id and token belong to a registered user. The answer is
     * handled under CHECK_VK_REQUEST_ID.
     */
    private void sendCheckVkRequest(String userId, String accessToken) {
        VkCheckRequest vkCheckRequest = new VkCheckRequest(this, R.string.request_fail_message);
        vkCheckRequest.addObserver((obs, obj) -> {
            VkCheckRequest request = (VkCheckRequest) obs;
            request.getStateRequest().shareData();
        });

        Map<String,String> data = new HashMap();
        data.put("token",accessToken);
        data.put("social_id",userId);
        data.put("provider",VK_PROVIDER);
        vkCheckRequest.createAndSendRequest(MusicBoomApplication.getServerUrl(), data, CHECK_VK_REQUEST_ID);
    }

    /**
     * Queries the VK API base URL for the user whose id checkVK stored. It requests birthday, city
     * and country at API version "5.76", and the answer returns under VK_GET_USER_DATA_ID.
     */
    private void sendGetUserDataVkRequest() {
        VkGetUserDataRequest vkGetUserDataRequest = new VkGetUserDataRequest(this, R.string.request_fail_message);
        vkGetUserDataRequest.addObserver((obs, obj) -> {
            VkGetUserDataRequest request = (VkGetUserDataRequest) obs;
            request.getStateRequest().shareData();
        });

        Map<String,String> data = new HashMap();
        data.put("user_ids", mAuthUserServiceId);
        data.put("fields", "bdate,city,country");
        data.put("v", "5.76");
        vkGetUserDataRequest.createAndSendRequest(MusicBoomApplication.getVkApiUrl(), data, VK_GET_USER_DATA_ID);
    }

    /**
     * Sends {"login", "password"} as a JSON body. The answer returns under
     * AUTHORIZATION_REQUEST_ID.
     */
    private void sendAuthorizationRequest(String login, String password) {
        AuthorizationRequest request = new AuthorizationRequest(this, R.string.request_fail_message);
        request.addObserver((obs, obj) -> {
            AuthorizationRequest authorizationRequest = (AuthorizationRequest) obs;
            authorizationRequest.getStateRequest().shareData();
        });

        JSONObject json = new JSONObject();
        try
        {
            json.put("login", login);
            json.put("password", password);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        RequestBody body = createRequestBodyText("registrationJson", json.toString());

        request.createAndSendRequest(MusicBoomApplication.getServerUrl(), body, AUTHORIZATION_REQUEST_ID);
    }
}
