/*
 * Verifies the user's phone number by SMS through Firebase phone authentication, then asks the
 * server about that number. A valid number is sent through the presenter, which receives
 * mCallbacks. onCodeSent stores the verification id in the presenter and keeps the resend token
 * here. Whether the code is typed in or detected automatically, checkCredential signs in with it
 * and records the verified number in the presenter. The confirm button sends that number, together
 * with the provider, token and social id taken from the arguments, to the server. The presenter
 * then calls back openMainPage, which saves the session id, or onStartRegistration.
 */
package ru.fenvotro.views.authorization.check_phone;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

import javax.inject.Inject;

import net.rimoto.intlphoneinput.IntlPhoneInput;

import ru.fenvotro.MusicBoomApplication;
import ru.fenvotro.R;
import ru.fenvotro.models.beans.UserBean;
import ru.fenvotro.utils.NetworkUtils;
import ru.fenvotro.views.base.BaseApplicationAlertDialogFragment;
import ru.fenvotro.views.base.BaseApplicationFragment;

/**
 * Подтверждение номера телефона с помощью отправки смс. После подтверждения номер проверяется сервером,
 * затем открывается главная страница или продолжается регистрация.
 */

public class CheckPhoneFragment extends BaseApplicationFragment implements CheckPhoneFragmentView {

    /**
     * Both SMS failure dialogs share this tag.
     */
    private static final String FAILED_SMS_VERIFICATION_DIALOG = "failed_sms_verification";
    /**
     * Name of the preferences file where openMainPage stores the session id.
     */
    private static final String SESSION_ID_PREF = "session_id_pref";

    private static final String ERROR_OPERATION = "error_operation";

    /**
     * Argument key for the social access token; the key is passed to the server check.
     */
    public static final String ACCESS_TOKEN_EXTRA = "access_token_extra";
    public static final String SOCIAL_ID_EXTRA = "social_id_extra";
    private static final String SESSION_ID = "sessionId";

    /**
     * These three fields are filled from the arguments in onCreate and are used only by the
     * confirm button's server check.
     */
    private String mProvider;
    private String mAccessToken;
    private String mSocialId;

    @BindView(R.id.phoneNumber)
    IntlPhoneInput mPhoneNumberText;
    @BindView(R.id.sendSMSCode)
    Button mSendSmsCode;
    @BindView(R.id.smsCode)
    EditText mSmsCodeText;
    @BindView(R.id.checkSMSCode)
    Button mCheckSmsCode;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.phoneNumberLayout)
    TextInputLayout mPhoneNumberLayout;
    @BindView(R.id.successTick)
    ImageView mSuccessTick;
    @BindView(R.id.timer_chronometer)
    TextView mChronometer;
    @BindView(R.id.confirm_button)
    Button mConfirmButton;
    @BindView(R.id.resend_sms_text)
    TextView mResendSMSText;
    @BindView(R.id.resend_sms_button)
    TextView mResendSMSButton;

    @Inject
    NetworkUtils mNetworkUtils;

    private FirebaseAuth mAuth;
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks;
    /**
     * Set in onCodeSent. It stays null until a code has been sent, and a resend reuses the latest
     * token.
     */
    private PhoneAuthProvider.ForceResendingToken mForceResendingToken;

    @InjectPresenter
    CheckPhonePresenter mPresenter;

    /**
     * Конструктор фрагмента
     * @param email Имеил
     * @param name Имя
     * @param surname Фамилия
     * @param birthday Дата рождения
     * @param country Страна
     * @param city Город
     * @param provider Провайдер
     * @param accessToken Токен аутентификации пользователя
     * @param socialId Id пользователя в соц.сети
     * @return Фрагмент проверки номера телефона
     */

    public static CheckPhoneFragment newInstance(
            String email,
            String name,
            String surname,
            String birthday,
            String country,
            String city,
            String provider,
            String accessToken,
            String socialId) {

        // Every value becomes a fragment argument. onStartRegistration passes the whole bundle on,
        // so the next step receives all nine values.
        Bundle args = new Bundle();
        args.putString("name", name);
        args.putString("surname", surname);
        args.putString("birthday", birthday);
        args.putString("country", country);
        args.putString("city", city);
        args.putString("email", email);
        args.putString("provider", provider);
        args.putString(ACCESS_TOKEN_EXTRA, accessToken);
        args.putString(SOCIAL_ID_EXTRA, socialId);

        CheckPhoneFragment fragment = new CheckPhoneFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Injection fills mNetworkUtils, which every presenter call below relies on.
        MusicBoomApplication.getComponent(getContext()).inject(this);

        // This assumes the fragment was made by newInstance; without arguments, the getString
        // calls would be made on null.
        Bundle args = getArguments();
        mProvider = args.getString("provider");
        mAccessToken = args.getString(ACCESS_TOKEN_EXTRA);
        mSocialId = args.getString(SOCIAL_ID_EXTRA);

        mAuth = FirebaseAuth.getInstance();
        // The callbacks are built here, before onCreateView installs the click handlers that pass
        // mCallbacks to the presenter.
        initSmsAuthCallback();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.check_phone_fragment, container, false);
        ButterKnife.bind(this, view);
        // RU becomes the region the phone field uses while it is empty.
        mPhoneNumberText.setEmptyDefault("RU");

        mSendSmsCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a number that passes the presenter's check goes out. The field is then
                // locked, so checkCredential later reads the same number the SMS was sent to.
                if (mPresenter.checkValidNumber(mPhoneNumberText)) {
                    mPhoneNumberLayout.setErrorEnabled(false);
                    mPhoneNumberText.setEnabled(false);
                    mPresenter.sendSMSCode(getActivity(), mPhoneNumberText.getNumber(), mCallbacks, mNetworkUtils);
                }
            }
        });
        mCheckSmsCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty code is ignored silently. Otherwise the code is paired with the
                // verification id stored by onCodeSent.
                if (!TextUtils.isEmpty(mSmsCodeText.getText().toString())) {
                    PhoneAuthCredential credential = PhoneAuthProvider.getCredential(mPresenter.getVerificationId(), mSmsCodeText.getText().toString());
                    checkCredential(credential);
                }
            }
        });
        mResendSMSButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is hidden at once so it cannot be tapped twice. showResendSMSButton
                // shows it again.
                mResendSMSButton.setVisibility(View.GONE);
                mPresenter.resendSMSCode(getActivity(), mPhoneNumberText.getNumber(), mCallbacks,
                        mForceResendingToken, mNetworkUtils);
            }
        });
        mConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number sent here is the one stored after a successful sign-in, not whatever
                // the field shows now.
                mPresenter.checkPhoneNumberByServer(getActivity(), mAccessToken, mSocialId, mProvider,
                        mPresenter.getVerificationPhoneNumber(), mNetworkUtils);
            }
        });

        return view;
    }

    private void initSmsAuthCallback() {

        // All three callbacks report back through the presenter, which then drives the matching
        // view methods.
        mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

            @Override
            public void onVerificationCompleted(PhoneAuthCredential credential) {

                // A credential delivered without a typed code follows the same sign-in path as the
                // manual check.
                checkCredential(credential);

            }

            @Override
            public void onVerificationFailed(FirebaseException e) {
                mPresenter.updateUIVerificationFailed();
            }

            @Override
            public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {

                // The verification id is stored first, so it is in place when the check button
                // appears and is tapped.
                mPresenter.setVerificationId(verificationId);
                mForceResendingToken = token;
                mPresenter.updateUICodeSent();
                mPresenter.setChronometerTimer();

            }
        };
    }

    private void checkCredential(PhoneAuthCredential credential) {
        // The listener is tied to the activity, so the result is not delivered once that activity
        // has stopped.
        mAuth.signInWithCredential(credential).addOnCompleteListener(getActivity(), new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                if (task.isSuccessful()) {
                    // On success the resend timer stops, the input controls are hidden, and the
                    // verified number is saved for the confirm button.
                    mPresenter.cancelChronometer();
                    mPresenter.updateUIOnComplete();
                    mPresenter.setVerificationPhoneNumber(mPhoneNumberText.getNumber());
                } else {
                    // On failure the controls stay as they are, so the user can correct the code
                    // and check again.
                    showFailedSMSVerificationAlertDialog();
                }
            }
        });

    }

    @Override
    public void updateUIVerificationFailedFragment() {
        // The send button and the number return so the user can retry, with another number too.
        mPhoneNumberText.setEnabled(true);
        mSmsCodeText.setVisibility(View.GONE);
        mSendSmsCode.setVisibility(View.VISIBLE);
        mCheckSmsCode.setVisibility(View.GONE);
        showFailedVerificationAlertDialog();
    }

    @Override
    public void updateUICodeSentFragment() {
        // The number entry is replaced by the code entry and the resend countdown. The phone field
        // stays locked.
        mSmsCodeText.setVisibility(View.VISIBLE);
        mSendSmsCode.setVisibility(View.GONE);
        mCheckSmsCode.setVisibility(View.VISIBLE);
        mResendSMSText.setVisibility(View.VISIBLE);
        mChronometer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showResendSMSTimer(String timerString) {
        // Shows the countdown text exactly as the presenter formatted it.
        mChronometer.setText(timerString);
    }

    @Override
    public void showResendSMSButton() {
        // When the countdown ends, the hint and timer give way to the resend button.
        mResendSMSText.setVisibility(View.GONE);
        mChronometer.setVisibility(View.GONE);
        mResendSMSButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void updateUIOnCompleteFragment() {
        // Every entry control is hidden and the tick is shown. The confirm button is not changed
        // here.
        mSuccessTick.setVisibility(View.VISIBLE);
        mSmsCodeText.setVisibility(View.GONE);
        mSendSmsCode.setVisibility(View.GONE);
        mCheckSmsCode.setVisibility(View.GONE);
        mResendSMSText.setVisibility(View.GONE);
        mResendSMSButton.setVisibility(View.GONE);
        mChronometer.setVisibility(View.GONE);
    }

    @Override
    public void showPhoneNumberException(int messageResourceId) {
        // The error is enabled before its text is set, so the message appears under the phone
        // field.
        mPhoneNumberLayout.setErrorEnabled(true);
        mPhoneNumberLayout.setError(getString(messageResourceId));
    }

    @Override
    public void showFailDialog(int messageResourceId) {
        // Used for failed operations, with the title and OK button fixed and the body text chosen
        // by the caller.
        BaseApplicationAlertDialogFragment
                .newDialog(getString(R.string.request_fail_message), getString(messageResourceId), getString(R.string.string_OK))
                .show(getActivity().getSupportFragmentManager(), ERROR_OPERATION);
    }

    @Override
    public void openMainPage(UserBean userBean) {
        // The session id is written before the main page opens. apply stores it without blocking
        // this thread.
        SharedPreferences.Editor preferencesEditor = getActivity().getSharedPreferences(SESSION_ID_PREF, Context.MODE_PRIVATE).edit();
        preferencesEditor.putString(SESSION_ID, userBean.getSessionId());
        preferencesEditor.apply();

        mPresenter.startOpenMainPage(getContext(), userBean);
    }

    @Override
    public void onStartRegistration() {
        // Registration continues with the original arguments and the verified number.
        mPresenter.nextStep(getActivity().getSupportFragmentManager(), getArguments(), mPresenter.getVerificationPhoneNumber());
    }

    private void showFailedVerificationAlertDialog() {
        // Shown when Firebase reports that verification failed, not when a typed code is rejected.
        BaseApplicationAlertDialogFragment
                .newDialog(getString(R.string.request_fail_message), getString(R.string.failed_verification_dialog_text), getString(R.string.string_OK))
                .show(getActivity().getSupportFragmentManager(), FAILED_SMS_VERIFICATION_DIALOG);
    }

    private void showFailedSMSVerificationAlertDialog() {
        // Shown when signing in with the credential fails, for example when the typed code is
        // wrong.
        BaseApplicationAlertDialogFragment
                .newDialog(getString(R.string.failed_sms_verification_dialog_title),
                        getString(R.string.filed_sms_verification_dialog_text), getString(R.string.string_OK))
                .show(getActivity().getSupportFragmentManager(), FAILED_SMS_VERIFICATION_DIALOG);
    }
}
