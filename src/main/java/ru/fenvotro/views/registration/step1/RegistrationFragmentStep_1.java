/*
 * Runs the first registration screen. The user enters a phone number and gets an SMS code through
 * Firebase phone auth, then signs in with that code or with automatic verification. After that the
 * user sets a password and its confirmation and moves on to step 2. Focus and click listeners pass
 * input to the presenter, which checks it and answers through this fragment's view methods; those
 * methods switch widget visibility and field errors. Callbacks built in onCreate feed the
 * verification id and resend token back, and checkCredential signs in and, on success, stores the
 * verified number in the presenter.
 */
package ru.fenvotro.views.registration.step1;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import ru.fenvotro.utils.NetworkUtils;
import ru.fenvotro.utils.PermissionsUtils;
import ru.fenvotro.views.base.BaseApplicationAlertDialogFragment;
import ru.fenvotro.views.base.BaseApplicationFragment;

public class RegistrationFragmentStep_1 extends BaseApplicationFragment implements RegistrationFragmentView_1 {

    private static final String ERROR_OPERATION = "error_operation";
    /**
     * Tag shared by both verification failure dialogs.
     */
    private static final String FAILED_SMS_VERIFICATION_DIALOG = "failed_sms_verification";

    /**
     * Filled when onCreate calls inject on the application component.
     */
    @Inject
    PermissionsUtils mPermissionsUtils;
    @Inject
    NetworkUtils mNetworkUtils;

    /**
     * Created and assigned through RegistrationFragmentStep_1$$PresentersBinder.
     */
    @InjectPresenter
    RegistrationFragmentPresenter_1 mPresenter;

    @BindView(R.id.password)
    EditText mPasswordEditText;
    @BindView(R.id.confirm_password)
    EditText mConfirmPasswordEditText;
    @BindView(R.id.phoneNumber)
    IntlPhoneInput mPhoneNumberText;
    @BindView(R.id.smsCode)
    EditText mSmsCodeText;

    @BindView(R.id.password_layout)
    TextInputLayout mPasswordLayout;
    @BindView(R.id.confirm_password_layout)
    TextInputLayout mConfirmPasswordLayout;
    @BindView(R.id.phoneNumberLayout)
    TextInputLayout mPhoneNumberLayout;

    @BindView(R.id.timer_chronometer)
    TextView mChronometer;
    @BindView(R.id.resend_sms_text)
    TextView mResendSMSText;
    @BindView(R.id.resend_sms_button)
    TextView mResendSMSButton;

    @BindView(R.id.sendSMSCode)
    Button mSendSmsCode;
    @BindView(R.id.checkSMSCode)
    Button mCheckSmsCode;
    @BindView(R.id.confirm_button)
    Button mConfirmButton;
    @BindView(R.id.successTick)
    ImageView mSuccessTick;

    private FirebaseAuth mAuth;
    /**
     * Built once in onCreate; every send and resend passes this same object, so all results come
     * back through it.
     */
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks;
    /**
     * Token from the latest onCodeSent; null until a code has been sent, and resend passes
     * whatever is stored.
     */
    private PhoneAuthProvider.ForceResendingToken mForceResendingToken;

    /**
     * The empty argument bundle set here is the one checkAllFieldsAndStartNewFragment later fills
     * with the phone number and password.
     */
    public static RegistrationFragmentStep_1 newInstance() {
        Bundle arguments = new Bundle();
        RegistrationFragmentStep_1 fragment = new RegistrationFragmentStep_1();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection and callback creation happen here, before onCreateView, so mNetworkUtils and
        // mCallbacks already exist when the send button is first pressed.
        MusicBoomApplication.getComponent(getContext()).inject(this);
        mAuth = FirebaseAuth.getInstance();
        initSmsAuthCallback();

        // The cast expects an AppCompatActivity host with a support action bar; otherwise show()
        // would be called on null.
        AppCompatActivity currentActivity = (AppCompatActivity) getActivity();
        currentActivity.getSupportActionBar().show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied on every resume, so the up arrow and title are restored whenever this screen
        // returns, for example via Back from step 2.
        AppCompatActivity currentActivity = (AppCompatActivity) getActivity();
        ActionBar actionBar = currentActivity.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setTitle(R.string.registration_title);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.registration_step_1_fragment, container, false);

        ButterKnife.bind(this, view);

        // Checks the field when it loses focus and clears the error when it gains focus, so no
        // stale message shows while the user edits.
        mPasswordEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!v.hasFocus()) {
                    mPresenter.checkPasswordField(mPasswordEditText.getText().toString());
                } else {
                    mPasswordLayout.setErrorEnabled(false);
                }
            }
        });
        // Compares against the password field's current text, so editing the password later is
        // only caught by the final confirm.
        mConfirmPasswordEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!v.hasFocus()) {
                    mPresenter.checkConfirmPasswordField(
                            mConfirmPasswordEditText.getText().toString(),
                            mPasswordEditText.getText().toString());
                } else {
                    mConfirmPasswordLayout.setErrorEnabled(false);
                }
            }
        });

        // Region used when the number field is empty.
        mPhoneNumberText.setEmptyDefault("RU");
        mSendSmsCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPresenter.checkValidNumber(mPhoneNumberText)) {
                    mPhoneNumberLayout.setErrorEnabled(false);
                    // The number field is locked once a send starts, so the number that gets
                    // verified and later stored is the one the code went to.
                    mPhoneNumberText.setEnabled(false);
                    mPresenter.sendSMSCode(
                            getActivity(),
                            mPhoneNumberText.getNumber(),
                            mCallbacks,
                            mNetworkUtils);
                }
            }
        });
        mCheckSmsCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty code is ignored without a message; otherwise the credential pairs the
                // stored verification id with the typed code.
                if (!TextUtils.isEmpty(mSmsCodeText.getText().toString())) {
                    PhoneAuthCredential credential = PhoneAuthProvider.getCredential(
                            mPresenter.getVerificationId(), mSmsCodeText.getText().toString());
                    checkCredential(credential);
                }
            }
        });
        mResendSMSButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hidden at once so it can't be pressed twice; it comes back only after the next
                // countdown finishes.
                mResendSMSButton.setVisibility(View.GONE);
                mPresenter.resendSMSCode(
                        getActivity(),
                        mPhoneNumberText.getNumber(),
                        mCallbacks,
                        mForceResendingToken,
                        mNetworkUtils);
            }
        });
        mConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the number stored in the presenter rather than the field text, so only a
                // number that passed sign-in can move forward.
                mPresenter.checkAllFieldsAndStartNewFragment(
                        getActivity().getSupportFragmentManager(),
                        getArguments(),
                        mPresenter.getVerificationPhoneNumber(),
                        mPasswordEditText.getText().toString(),
                        mConfirmPasswordEditText.getText().toString());
            }
        });

        return view;
    }

    @Override
    public void showPasswordLayoutException(int resId) {
        mPasswordLayout.setErrorEnabled(true);
        mPasswordLayout.setError(getString(resId));
    }

    @Override
    public void showConfirmPasswordLayoutException(int resId) {
        mConfirmPasswordLayout.setErrorEnabled(true);
        mConfirmPasswordLayout.setError(getString(resId));
    }

    @Override
    public void showPhoneNumberException(int resId) {
        mPhoneNumberLayout.setErrorEnabled(true);
        mPhoneNumberLayout.setError(getString(resId));
    }

    @Override
    public void showResendSMSTimer(String formatTime) {
        mChronometer.setText(formatTime);
    }

    @Override
    public void showResendSMSButton() {
        mResendSMSText.setVisibility(View.GONE);
        mChronometer.setVisibility(View.GONE);
        mResendSMSButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFailDialog(int message) {
        BaseApplicationAlertDialogFragment
                .newDialog(
                        getString(R.string.request_fail_message),
                        getString(message),
                        getString(R.string.string_OK))
                .show(getActivity().getSupportFragmentManager(), ERROR_OPERATION);
    }

    /**
     * Returns the screen to its send state so a code can be requested again, for another number
     * too.
     */
    @Override
    public void updateUIVerificationFailedFragment() {
        mPhoneNumberText.setEnabled(true);
        mSmsCodeText.setVisibility(View.GONE);
        mSendSmsCode.setVisibility(View.VISIBLE);
        mCheckSmsCode.setVisibility(View.GONE);

        showFailedVerificationAlertDialog();
    }

    @Override
    public void updateUICodeSentFragment() {
        mSmsCodeText.setVisibility(View.VISIBLE);
        mSendSmsCode.setVisibility(View.GONE);
        mCheckSmsCode.setVisibility(View.VISIBLE);
        mResendSMSText.setVisibility(View.VISIBLE);
        mChronometer.setVisibility(View.VISIBLE);
    }


    @Override
    public void updateUIOnCompleteFragment() {
        mSuccessTick.setVisibility(View.VISIBLE);
        mSmsCodeText.setVisibility(View.GONE);
        mSendSmsCode.setVisibility(View.GONE);
        mCheckSmsCode.setVisibility(View.GONE);
        mResendSMSText.setVisibility(View.GONE);
        mResendSMSButton.setVisibility(View.GONE);
        mChronometer.setVisibility(View.GONE);
    }

    /**
     * onVerificationCompleted signs in with a credential Firebase got without a typed code.
     * onVerificationFailed puts the screen back into its send state. onCodeSent stores the id and
     * token, shows code entry and starts the countdown.
     */
    private void initSmsAuthCallback() {
        mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            @Override
            public void onVerificationCompleted(PhoneAuthCredential credential) {
                checkCredential(credential);
            }

            @Override
            public void onVerificationFailed(FirebaseException e) {
                mPresenter.updateUIVerificationFailed();
            }

            @Override
            public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
                // The id is stored before the check button is shown, so a click on it never builds
                // a credential from an older id.
                mPresenter.setVerificationId(verificationId);
                mForceResendingToken = token;
                mPresenter.updateUICodeSent();
                mPresenter.setChronometerTimer();
            }
        };
    }

    /**
     * Shown when signing in with a credential fails, for example after a wrong code; the screen
     * stays in its code-entry state.
     */
    private void showFailedSMSVerificationAlertDialog() {
        BaseApplicationAlertDialogFragment
                .newDialog(
                        getString(R.string.failed_sms_verification_dialog_title),
                        getString(R.string.filed_sms_verification_dialog_text),
                        getString(R.string.string_OK))
                .show(getActivity().getSupportFragmentManager(), FAILED_SMS_VERIFICATION_DIALOG);
    }

    private void showFailedVerificationAlertDialog() {
        BaseApplicationAlertDialogFragment
                .newDialog(
                        getString(R.string.request_fail_message),
                        getString(R.string.failed_verification_dialog_text),
                        getString(R.string.string_OK))
                .show(getActivity().getSupportFragmentManager(), FAILED_SMS_VERIFICATION_DIALOG);
    }

    /**
     * Sign-in path shared by typed codes and automatic verification. The listener is registered
     * with the activity, so it is removed when the activity stops.
     */
    private void checkCredential(PhoneAuthCredential credential) {
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(
                        getActivity(),
                        new OnCompleteListener<AuthResult>() {
                            @Override
                            public void onComplete(@NonNull Task<AuthResult> task) {
                                if (task.isSuccessful()) {
                                    // Stops the countdown, shows the finished state and then
                                    // stores the number read from the locked field, which is the
                                    // number the code was sent to.
                                    mPresenter.cancelChronometer();
                                    mPresenter.updateUIOnComplete();
                                    mPresenter.setVerificationPhoneNumber(mPhoneNumberText.getNumber());
                                } else {
                                    showFailedSMSVerificationAlertDialog();
                                }
                            }
                        });
    }

}
