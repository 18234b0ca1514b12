/*
 * Login screen offering phone-and-password, VK, Facebook, Google and QR-code sign-in, each handing
 * its input to AuthorizationFragmentPresenter. onCreate injects dependencies and creates the
 * Facebook CallbackManager before onCreateView binds views and wires click handlers that use them.
 * Facebook, Google and QR scanner results come back through onActivityResult, and a camera
 * permission grant through onRequestPermissionsResult. The presenter answers through the
 * AuthorizationFragmentView methods: field errors, progress, a fail dialog and opening the main
 * page. openMainPage saves the session id in private SharedPreferences, and onResume reads it back
 * so an existing session is checked without new credentials.
 */
package ru.fenvotro.views.authorization;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.vision.barcode.Barcode;

import javax.inject.Inject;

import net.rimoto.intlphoneinput.IntlPhoneInput;

import ru.fenvotro.MusicBoomApplication;
import ru.fenvotro.R;
import ru.fenvotro.models.beans.UserBean;
import ru.fenvotro.utils.NetworkUtils;
import ru.fenvotro.utils.PermissionsUtils;
import ru.fenvotro.utils.VkAuthorizationUtils;
import ru.fenvotro.views.base.BaseApplicationAlertDialogFragment;
import ru.fenvotro.views.base.BaseApplicationFragment;

public class AuthorizationFragment extends BaseApplicationFragment implements AuthorizationFragmentView {

    /**
     * Intent extra key under which the QR scanner returns its Barcode.
     */
    public static final String QR_CODE_SCANNER_RESULT_EXTRA = "qr_result";
    public static final String URL_WEB_VIEW_EXTRA = "web_view_extra";
    /**
     * Request codes that onActivityResult compares to tell QR scanner results from Google sign-in
     * results, so the two values must differ.
     */
    public static final int QR_SCANNER_REQUEST_CODE = 1923;
    public static final int GOOGLE_AUTH_REQUEST_CODE = 1924;
    /**
     * SESSION_ID is the key inside the SESSION_ID_PREF preferences file; openMainPage writes it
     * and onResume reads it.
     */
    private static final String SESSION_ID = "sessionId";
    /**
     * Fragment tag used when showing the fail dialog.
     */
    private static final String ERROR_OPERATION = "error_operation";
    private static final String SESSION_ID_PREF = "session_id_pref";

    @Inject
    VkAuthorizationUtils mVkAuthorizationUtils;

    @BindView(R.id.login_layout)
    TextInputLayout mLoginInputLayout;

    @BindView(R.id.password_layout)
    TextInputLayout mPasswordInputLayout;

    @BindView(R.id.login_phone_number)
    IntlPhoneInput mLogin;

    @BindView(R.id.password)
    EditText mPassword;

    @BindView(R.id.log_in_button)
    Button mLoginButton;

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.registration)
    Button mRegistrationButton;

    @BindView(R.id.sign_in_vk)
    ImageView mVkLogin;

    @BindView(R.id.facebook_login_original)
    LoginButton mFacebookLoginButton;

    @BindView(R.id.sing_in_fb)
    ImageView mFbLogin;

    @BindView(R.id.sign_in_google)
    ImageView mGoogleLogin;

    @BindView(R.id.qr_code_scan)
    ImageView mQrCodeScan;

    /**
     * Assigned through AuthorizationFragment$$PresentersBinder.
     */
    @InjectPresenter
    AuthorizationFragmentPresenter mPresenter;

    @Inject
    NetworkUtils mNetworkUtils;

    @Inject
    PermissionsUtils mPermissionsUtils;

    /**
     * Created in onCreate, registered with the Facebook button in onCreateView, and given every
     * activity result so Facebook login callbacks fire.
     */
    private CallbackManager mCallbackManager;

    public static AuthorizationFragment newInstance() {

        // Empty arguments bundle; the fragment takes no parameters.
        Bundle args = new Bundle();
        AuthorizationFragment fragment = new AuthorizationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before onCreateView, whose handlers use mNetworkUtils,
        // mPermissionsUtils and mVkAuthorizationUtils.
        MusicBoomApplication.getComponent(getContext()).inject(this);

        mCallbackManager = CallbackManager.Factory.create();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.authorization_fragment, container, false);
        // Binding must come before the listener setup below, which calls methods on the bound
        // views.
        ButterKnife.bind(this, view);

        mLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the phone input widget itself, not its text, so the presenter reads and
                // checks the number.
                mPresenter.getAuthorization(getActivity(), mLogin, mPassword.getText().toString(), mNetworkUtils);
            }
        });

        mVkLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVkAuthorizationUtils.getLogin(getActivity());
            }
        });

        mFacebookLoginButton.setReadPermissions("email", "user_birthday", "public_profile", "user_location");

        // Makes the Facebook SDK start login from this fragment, so the result arrives in this
        // fragment's onActivityResult.
        mFacebookLoginButton.setFragment(this);

        mFacebookLoginButton.registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // The access token goes to the presenter for an account check; a cancelled login
                // shows nothing.
                mPresenter.checkValidAccountFb(loginResult.getAccessToken());
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                mPresenter.getViewState().showFailDialog(R.string.request_fail_message);
            }
        });

        mFbLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        mQrCodeScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.startQR_codeScanner(getActivity(), AuthorizationFragment.this, mPermissionsUtils);
            }
        });

        mGoogleLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.startGoogleAuth(getContext(), AuthorizationFragment.this, mNetworkUtils);
            }
        });

        // The activity's support fragment manager is handed to the presenter for the registration
        // button's handler.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

        mRegistrationButton.setOnClickListener(mPresenter.registrationButtonHandler(fragmentManager));

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded for every request code so Facebook login results reach the callback registered
        // in onCreateView.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
        if (requestCode == QR_SCANNER_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // On RESULT_OK the Barcode is read from the intent and its displayValue is passed
                // to showWebPage.
                Barcode barcode = data.getParcelableExtra(QR_CODE_SCANNER_RESULT_EXTRA);

                mPresenter.showWebPage(getActivity(), barcode.displayValue, mNetworkUtils);
            } else {
                // Any result other than RESULT_OK, including a cancel, shows the QR scanner fail
                // message.
                mPresenter.getViewState().showFailDialog(R.string.qr_code_scanner_fail_result);
            }
        }
        if (requestCode == GOOGLE_AUTH_REQUEST_CODE) {
            // The resultCode is not checked; a cancelled or failed sign-in makes getResult throw
            // ApiException, which shows the fail dialog.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);

            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                mPresenter.checkGoogle(account);
            } catch (ApiException e) {
                e.printStackTrace();
                mPresenter.getViewState().showFailDialog(R.string.request_fail_message);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();

        AppCompatActivity appcompat = (AppCompatActivity) getActivity();
        // Hides the action bar on every resume; the cast requires the host to be an
        // AppCompatActivity.
        appcompat.getSupportActionBar().hide();

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(SESSION_ID_PREF, Context.MODE_PRIVATE);
        // A missing key yields an empty string, which skips the check; after openMainPage stored
        // an id, the next resume sends that id to checkExistSessionId.
        String sessionId = sharedPreferences.getString(SESSION_ID, "");

        if (!TextUtils.isEmpty(sessionId)) {
            mPresenter.checkExistSessionId(getContext(), sessionId, mNetworkUtils);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The camera permission requested before starting the QR scanner
        if (requestCode != AuthorizationFragmentPresenter.QR_CODE_SCANNER_PERMISSION_REQUEST) {
            // Requests other than the QR camera one go to the default handling.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else {
            // Only the first result is checked; on grant the scanner start is tried again, on
            // denial or an empty result nothing happens.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mPresenter.startQR_codeScanner(getActivity(), AuthorizationFragment.this, mPermissionsUtils);
            }
        }
    }

    @Override
    public void authorizationEmptyLoginException(int errorId) {
        // Empty-login and incorrect-login errors both show on the login layout; the password
        // errors below show on the password layout.
        mLoginInputLayout.setErrorEnabled(true);
        mLoginInputLayout.setError(getString(errorId));
    }

    @Override
    public void authorizationEmptyPasswordException(int errorId) {
        mPasswordInputLayout.setErrorEnabled(true);
        mPasswordInputLayout.setError(getString(errorId));
    }

    @Override
    public void authorizationIncorrectLoginException(int errorId) {
        mLoginInputLayout.setErrorEnabled(true);
        mLoginInputLayout.setError(getString(errorId));
    }

    @Override
    public void authorizationIncorrectPasswordException(int errorId) {
        mPasswordInputLayout.setErrorEnabled(true);
        mPasswordInputLayout.setError(getString(errorId));
    }

    @Override
    public void showFailDialog(int errorId) {
        // The title is always the generic request-fail text; errorId supplies the message body.
        BaseApplicationAlertDialogFragment.newDialog(getString(R.string.request_fail_message), getString(errorId), getString(R.string.string_OK)).show(getActivity().getSupportFragmentManager(), ERROR_OPERATION);
    }

    @Override
    public void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        // GONE rather than INVISIBLE, so the bar takes no layout space while hidden.
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void startPhoneValidationForSocialService(String provider) {
        // Social sign-ins that still need a phone number go back to the presenter with the
        // provider name and the activity's fragment manager.
        mPresenter.startPhoneValidation(getActivity().getSupportFragmentManager(), provider);
    }

    @Override
    public void openMainPage(UserBean user) {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(SESSION_ID_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // The session id is stored with apply, written asynchronously, before navigating so a
        // later onResume can reuse it.
        editor.putString(SESSION_ID, user.getSessionId());
        editor.apply();
        mPresenter.startOpenMainPage(getContext(), user);
    }

    public void checkVkData(String userId, String token, String userEmail) {
        // Forwards the VK user id, token and email to the presenter along with the host activity
        // and network helper.
        mPresenter.checkVK(getActivity(), userId, token, userEmail, mNetworkUtils);
    }
}
