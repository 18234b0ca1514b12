/*
 * Drives the phone-check step of sign-in. It validates the typed number, asks Firebase phone auth
 * to send or resend an SMS code, runs a 60-second resend countdown, and asks the app server
 * whether a verified number belongs to a registered user. Every visible effect goes through
 * getViewState(), so the view only reacts to commands. The server reply comes back through
 * setResponse and either opens the main page for a known artist or listener or starts
 * registration. nextStep then moves on to SetPasswordFragment with the phone number in its
 * arguments.
 */
package ru.fenvotro.views.authorization.check_phone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.arellomobile.mvp.InjectViewState;
import com.google.firebase.auth.PhoneAuthProvider;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.rimoto.intlphoneinput.IntlPhoneInput;

import ru.fenvotro.MusicBoomApplication;
import ru.fenvotro.R;
import ru.fenvotro.models.beans.UserArtistBean;
import ru.fenvotro.models.beans.UserBean;
import ru.fenvotro.models.beans.UserListenerBean;
import ru.fenvotro.models.parsers.AuthorizationResponseUserArtistBeanParser;
import ru.fenvotro.models.parsers.AuthorizationResponseUserListenerBeanParser;
import ru.fenvotro.models.parsers.BaseResponseParser;
import ru.fenvotro.presenters.BasePresenter;
import ru.fenvotro.utils.NetworkUtils;
import ru.fenvotro.views.authorization.set_registration_password.SetPasswordFragment;
import ru.fenvotro.views.main_page.MainPageActivity;

@InjectViewState
public class CheckPhonePresenter extends BasePresenter<CheckPhoneFragmentView> {

    /**
     * Tag sent with the server phone check; setResponse ignores any reply carrying another tag.
     */
    private static final String CHECK_PHONE_NUMBER_RESULT_ID = "check_phone_number_result_id";
    /**
     * Intent extra key under which startOpenMainPage passes the user to MainPageActivity.
     */
    private static final String USER_BEAN = "userBean";
    /**
     * Filled and read only through the setters and getters below; nothing else in this class uses
     * them.
     */
    private String mVerificationId;
    private String mVerificationPhoneNumber;

    /**
     * Created on the first nextStep and reused afterwards, so repeated steps put the same fragment
     * instance into the container.
     */
    private SetPasswordFragment mSetPasswordFragment;

    /**
     * Null until setChronometerTimer runs, which is why cancelChronometer checks it.
     */
    private ResendSMSTimer mSmsTimer;


    @Override
    public void showProgressBar() {
        getViewState().showProgress();
    }

    @Override
    public void hideProgressBar() {
        getViewState().hideProgress();
    }

    /**
     * Handles only the social-network phone check reply. A success with the registered flag set is
     * parsed by user type and opens the main page. A success without the flag, or a failure the
     * parser marks as unregistered, starts registration. Any other failure shows the generic
     * request error.
     */
    @Override
    public void setResponse(String responseData, String requestTag) {
        if (CHECK_PHONE_NUMBER_RESULT_ID.equals(requestTag)) {
            if (BaseResponseParser.checkSuccessResponse(responseData)) {
                if (BaseResponseParser.checkRegisteredFieldResponse(responseData)) {
                    String typeOfUser = BaseResponseParser.checkUserTypeResponse(responseData);
                    // Only "ARTIST" and "LISTENER" are handled; any other type string leaves the
                    // view unchanged.
                    switch (typeOfUser) {
                        case "ARTIST": {
                            UserArtistBean userArtistBean = AuthorizationResponseUserArtistBeanParser.parseUserArtist(responseData);
                            getViewState().openMainPage(userArtistBean);
                            break;
                        }
                        case "LISTENER": {
                            UserListenerBean userListenerBean = AuthorizationResponseUserListenerBeanParser.parseUserListener(responseData);
                            getViewState().openMainPage(userListenerBean);
                            break;
                        }
                    }
                }
                else {
                    getViewState().onStartRegistration();
                }
            }
            else {
                if (BaseResponseParser.checkUnregisteredResponse(responseData)) {
                    getViewState().onStartRegistration();
                }
                else getViewState().showFailDialog(R.string.request_fail_message);
            }
        }
    }

    /**
     * File replies play no part in this step.
     */
    @Override
    public void setFileResponse(File responseData, String requestTag) {
    }

    /**
     * Passes an error message id on to the view; the presenter itself is handed to the server
     * request below, together with request_fail_message.
     */
    @Override
    public void showFailDialog(int messageRequestFail) {
        getViewState().showFailDialog(messageRequestFail);
    }

    public void setVerificationId(String mVerificationId) {
        this.mVerificationId = mVerificationId;
    }

    public String getVerificationId() {
        return this.mVerificationId;
    }

    public void setVerificationPhoneNumber(String mVerificationPhoneNumber) {
        this.mVerificationPhoneNumber = mVerificationPhoneNumber;
    }

    public String getVerificationPhoneNumber() {
        return this.mVerificationPhoneNumber;
    }

    public void updateUIVerificationFailed() {
        getViewState().updateUIVerificationFailedFragment();
    }

    public void updateUICodeSent() {
        getViewState().updateUICodeSentFragment();
    }

    /**
     * Запуск таймера повторной отправки смс-кода на номер клиента.
     * Создано на основе CountDownTimer
     */
    public void setChronometerTimer() {
        // 60000 ms in total with a 1000 ms tick gives about sixty onTick calls, each showing the
        // remaining whole seconds, before onFinish reveals the resend button.
        mSmsTimer = new ResendSMSTimer(60000, 1000);
        mSmsTimer.start();
    }

    public void cancelChronometer() {
        // Does nothing if no timer has been started yet.
        if (mSmsTimer != null)
            mSmsTimer.cancel();
    }

    public void updateUIOnComplete() {
        getViewState().updateUIOnCompleteFragment();
    }

    /**
     * Reports an invalid number to the view and also returns the result, so the caller can stop
     * before sending a code.
     */
    public boolean checkValidNumber(IntlPhoneInput intlPhoneInput) {
        boolean validPhoneNumber = intlPhoneInput.isValid();
        if (!validPhoneNumber) {
            getViewState().showPhoneNumberException(R.string.registration_invalid_phone_number);
        }
        return validPhoneNumber;
    }

    public void sendSMSCode(Activity currentActivity, String phoneNumber, PhoneAuthProvider.OnVerificationStateChangedCallbacks onVerificationStateChangedCallbacks,
                            NetworkUtils networkUtils) {
        if (networkUtils.checkConnection(currentActivity)) {
            // Starts Firebase verification only when NetworkUtils reports a connection; the
            // outcome, including the verification id, arrives through the supplied callbacks
            // rather than a return value.
            PhoneAuthProvider.getInstance().verifyPhoneNumber(
                    phoneNumber, // Номер телефона для верификации
                    60, // Таймаут истечения активности
                    TimeUnit.SECONDS, // Единицы времени (в данном случае секунды)
                    currentActivity, // Текущая Активити
                    onVerificationStateChangedCallbacks); // Обратные вызовы состояния верификации
        } else {
            getViewState().showFailDialog(R.string.network_error);
        }
    }

    public void resendSMSCode(Activity currentActivity, String phoneNumber, PhoneAuthProvider.OnVerificationStateChangedCallbacks onVerificationStateChangedCallbacks,
                              PhoneAuthProvider.ForceResendingToken forceResendingToken, NetworkUtils networkUtils) {
        // Same call as in sendSMSCode, but with the ForceResendingToken, which asks Firebase to
        // send the code again for the same number.
        if (networkUtils.checkConnection(currentActivity)) {
            // При переотправке кода передаётся токен повторной отправки
            PhoneAuthProvider.getInstance().verifyPhoneNumber(phoneNumber, 60, TimeUnit.SECONDS, currentActivity,
                    onVerificationStateChangedCallbacks, forceResendingToken);
        } else {
            getViewState().showFailDialog(R.string.network_error);
        }
    }

    public void checkPhoneNumberByServer(Activity currentActivity, String accessToken, String socialId,
                                         String socialType, String verificationPhoneNumber, NetworkUtils networkUtils) {
        // An empty or null number sends nothing and shows an error on the phone field instead.
        if (TextUtils.isEmpty(verificationPhoneNumber))
            getViewState().showPhoneNumberException(R.string.registration_dont_validate_phone_number);
        else {
            // Уходим проверять номер телефона для создания возможности регистрации через соц. сети
            if (networkUtils.checkConnection(currentActivity)) {
                // The request is given this presenter and the generic failure message id.
                CheckPhoneNumberForSocialNetworkRequest checkPhoneNumberForSocialNetworkRequest =
                        new CheckPhoneNumberForSocialNetworkRequest(CheckPhonePresenter.this, R.string.request_fail_message);
                checkPhoneNumberForSocialNetworkRequest.addObserver((observable, o) ->
                        ((CheckPhoneNumberForSocialNetworkRequest) observable).getStateRequest().shareData());
                // Body keys the server reads: access token, social id, provider name and the
                // verified phone number.
                Map<String, String> request = new HashMap<>();
                request.put("token", accessToken);
                request.put("social_id", socialId);
                request.put("provider", socialType);
                request.put("phone_number", verificationPhoneNumber);
                // This tag is the one setResponse filters on.
                checkPhoneNumberForSocialNetworkRequest.createAndSendRequest(MusicBoomApplication.getServerUrl(), request, CHECK_PHONE_NUMBER_RESULT_ID);
            } else {
                getViewState().showFailDialog(R.string.network_error);
            }
        }
    }

    /**
     * Starts MainPageActivity from the given context with the user stored under USER_BEAN; the
     * current screen is not finished here.
     */
    public void startOpenMainPage(Context context, UserBean user) {
        Intent intent = new Intent(context, MainPageActivity.class);
        intent.putExtra(USER_BEAN, user);
        context.startActivity(intent);
    }

    public void nextStep(FragmentManager fragmentManager, Bundle args, String verificationPhoneNumber) {
        // Writes into the caller's Bundle, so the same object carries the number into
        // SetPasswordFragment and, through its presenter, on to the next registration step.
        args.putString("phone_number", verificationPhoneNumber);
        if (mSetPasswordFragment == null)
            mSetPasswordFragment = new SetPasswordFragment();
        // Arguments are set again on every call, so a reused fragment receives the current number.
        mSetPasswordFragment.setArguments(args);
        // Добавляем к стеку для возможности возврата на предыдущий фрагмент
        fragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container, mSetPasswordFragment)
                .addToBackStack(null)
                .commit();
    }

    // Класс CountDownTimer предназначен для получения событий с требуемым интервалом обратного отсчёта,
    // выполняющиеся вплоть до прихода сигнала о том, что указываемая пользователем продолжительность времени истекла
    private class ResendSMSTimer extends CountDownTimer {

        public ResendSMSTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        // Колбек, срабатывает с периодичностью интервала, заданного в конструкторе (показываем
        // оставшееся время в целых секундах)
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction: with 42700 ms left the view shows "42".
            getViewState().showResendSMSTimer(String.valueOf(millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // Cancels the timer held in mSmsTimer before the view swaps the countdown for the
            // resend button.
            cancelChronometer();
            getViewState().showResendSMSButton();
        }
    }
}
