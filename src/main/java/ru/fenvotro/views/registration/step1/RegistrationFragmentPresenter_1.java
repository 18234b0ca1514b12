/*
 * Holds the logic of the first registration screen. It checks the phone number, password and
 * confirmation, starts and resends Firebase SMS verification, and runs a 60-second countdown that
 * leads to a resend button. It also keeps the verification id and the verified phone number
 * between calls. Every result reaches the fragment through getViewState(), never by a direct call.
 * The fragment must store the verification id from onCodeSent before a typed code is checked, and
 * the verified number only after sign-in succeeds. checkAllFieldsAndStartNewFragment will not move
 * on to step 2 while that number is empty.
 */
package ru.fenvotro.views.registration.step1;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.arellomobile.mvp.InjectViewState;
import com.google.firebase.auth.PhoneAuthProvider;

import java.io.File;
import java.util.concurrent.TimeUnit;

import net.rimoto.intlphoneinput.IntlPhoneInput;

import ru.fenvotro.R;
import ru.fenvotro.presenters.BasePresenter;
import ru.fenvotro.utils.NetworkUtils;
import ru.fenvotro.views.registration.step2.RegistrationFragmentStep_2;

@InjectViewState
public class RegistrationFragmentPresenter_1 extends BasePresenter<RegistrationFragmentView_1> {

    /**
     * Minimum password length; checkPasswordText compares with >=, so "abcdef" passes and "abcde"
     * fails.
     */
    private static int MINIMAL_PASSWORD_SIZE = 6;
    /**
     * Set from onCodeSent and later paired with the typed SMS code to build a credential, so it is
     * null until a code has been sent.
     */
    private String mVerificationId;
    /**
     * Set only after a successful sign-in; while it is empty, checkAllFieldsAndStartNewFragment
     * reports an unverified phone number.
     */
    private String mVerificationPhoneNumber;
    /**
     * Step-2 fragment kept after its first creation, so later confirms reuse the same instance
     * instead of building a new one.
     */
    private RegistrationFragmentStep_2 mStep_2;

    /**
     * Countdown behind the resend prompt; null until setChronometerTimer first runs.
     */
    private ResendSMSTimer mSmsTimer;
    /**
     * Reports the whole seconds left on each tick, then tells the view to swap the timer for the
     * resend button.
     */
    private class ResendSMSTimer extends CountDownTimer {

        public ResendSMSTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 45500 ms left is shown as "45".
            getViewState().showResendSMSTimer(String.valueOf(millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            cancelChronometer();
            getViewState().showResendSMSButton();
        }
    }

    /**
     * Reports an error only on failure; the fragment clears the error itself when the field
     * regains focus.
     */
    public void checkPasswordField(String passwordText) {
        if (!checkPasswordText(passwordText)) {
            getViewState().showPasswordLayoutException(R.string.registration_invalid_password);
        }
    }

    public void checkConfirmPasswordField(String confirmPasswordText, String passwordText) {
        if (!checkConfirmPasswordText(confirmPasswordText, passwordText)) {
            getViewState().showConfirmPasswordLayoutException(R.string.registration_invalid_confirm_password);
        }
    }

    /**
     * Checks run in a fixed order: phone, then password, then confirmation. Only the first failure
     * is shown, and nothing navigates. When all checks pass, the number and password are written
     * into the given bundle and step 2 replaces this screen.
     */
    public void checkAllFieldsAndStartNewFragment(
            FragmentManager fragmentManager,
            Bundle bundle,
            String verifiedPhoneNumber,
            String passwordText,
            String confirmPasswordText) {

        // The number stays empty until Firebase sign-in succeeds, so an unverified phone is
        // reported ahead of any password error.
        if (TextUtils.isEmpty(verifiedPhoneNumber)) {
            getViewState().showPhoneNumberException(R.string.registration_dont_validate_phone_number);
        } else if (!checkPasswordText(passwordText)) {
            getViewState().showPasswordLayoutException(R.string.registration_invalid_password);
        } else if (!checkConfirmPasswordText(confirmPasswordText, passwordText)) {
            getViewState().showConfirmPasswordLayoutException(R.string.registration_invalid_confirm_password);
        } else {
            bundle.putString("phone_number", verifiedPhoneNumber);
            bundle.putString("confirm_password", confirmPasswordText);

            if (mStep_2 == null) {
                mStep_2 = RegistrationFragmentStep_2.newInstance(bundle);
            }
            // Runs for both new and reused instances, so the fragment gets this bundle either way.
            mStep_2.setArguments(bundle);
            // Step 2 replaces the content of fragment_container, and addToBackStack lets Back
            // return to this screen.
            fragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, mStep_2)
                    .addToBackStack(null)
                    .commit();
        }
    }

    /**
     * Length only, no character rules: "      " (six spaces) passes.
     */
    private boolean checkPasswordText(String passwordText) {
        return passwordText.length() >= MINIMAL_PASSWORD_SIZE;
    }

    /**
     * An empty password fails even when the confirmation matches: ("", "") gives false, while
     * ("abc123", "abc123") gives true.
     */
    private boolean checkConfirmPasswordText(String confirmPasswordText, String passwordText) {
        return !TextUtils.isEmpty(passwordText) && passwordText.equals(confirmPasswordText);
    }

    /**
     * Starts verification only when a connection is available; otherwise it shows the network
     * error and no callback fires. The 60-second timeout matches the countdown, and results arrive
     * through callbacks bound to the activity.
     */
    public void sendSMSCode(Activity activity,
                     String phoneNumber,
                     PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks,
                     NetworkUtils networkUtils){
        if (networkUtils.checkConnection(activity)) {
            PhoneAuthProvider.getInstance().verifyPhoneNumber(
                    phoneNumber,
                    60L,
                    TimeUnit.SECONDS,
                    activity,
                    callbacks);
        } else {
            getViewState().showFailDialog(R.string.network_error);
        }
    }


    /**
     * Same as sendSMSCode, but it also passes the ForceResendingToken from the last onCodeSent, so
     * the provider sends a new SMS for that number.
     */
    public void resendSMSCode(Activity activity,
                       String phoneNumber,
                       PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks,
                       PhoneAuthProvider.ForceResendingToken forceResendingToken,
                       NetworkUtils networkUtils) {
        if (networkUtils.checkConnection(activity)) {
            PhoneAuthProvider.getInstance().verifyPhoneNumber(
                    phoneNumber,  // Phone number to verify
                    60L,  // Timeout duration
                    TimeUnit.SECONDS,  // Unit of timeout
                    activity,  // Activity (for callback binding)
                    callbacks,
                    forceResendingToken);  // ForceResendingToken from callbacks
        } else {
            getViewState().showFailDialog(R.string.network_error);
        }
    }

    /**
     * Reports an invalid number to the view as a side effect and returns the result so the caller
     * can decide whether to send.
     */
    public boolean checkValidNumber(IntlPhoneInput phoneNumberText) {
        boolean isValid = phoneNumberText.isValid();
        if (!isValid) {
            getViewState().showPhoneNumberException(R.string.registration_invalid_phone_number);
        }
        return isValid;
    }

    /**
     * Counts 60 seconds in steps of one second, the same length as the verifyPhoneNumber timeout.
     */
    public void setChronometerTimer() {
        mSmsTimer = new ResendSMSTimer(
                60000L,
                1000L);
        mSmsTimer.start();
    }

    /**
     * The null check covers calls made before any countdown has started, such as a sign-in that
     * finishes before a code was sent.
     */
    public void cancelChronometer() {
        if (mSmsTimer != null) {
            mSmsTimer.cancel();
        }
    }

    /**
     * These three forward Firebase callback results through the view state, so each command
     * reaches whichever view is attached.
     */
    public void updateUIVerificationFailed(){
        getViewState().updateUIVerificationFailedFragment();
    }

    public void updateUICodeSent(){
        getViewState().updateUICodeSentFragment();
    }

    public void updateUIOnComplete() {
        getViewState().updateUIOnCompleteFragment();
    }

    public void setVerificationId(String verificationId) {
        mVerificationId = verificationId;
    }

    public String getVerificationId() {
        return mVerificationId;
    }

    public void setVerificationPhoneNumber(String verificationPhoneNumber) {
        mVerificationPhoneNumber = verificationPhoneNumber;
    }

    public String getVerificationPhoneNumber() {
        return mVerificationPhoneNumber;
    }

    /**
     * BasePresenter hooks that this presenter leaves empty.
     */
    @Override
    public void showProgressBar() {
    }

    @Override
    public void hideProgressBar() {
    }

    @Override
    public void setResponse(String response, String requestId) {
        // do nothing
    }

    @Override
    public void setFileResponse(File file, String requestId) {
        // do nothing
    }

    @Override
    public void showFailDialog(int message) {
        // do nothing
    }

}
