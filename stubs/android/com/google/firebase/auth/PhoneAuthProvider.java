/*
 * Stand-in for Firebase's com.google.firebase.auth.PhoneAuthProvider (Firebase is not served here).
 * There is no SMS gateway: each verification makes a random 6-digit code and "sends" it by writing
 * it to the log (tag "PhoneAuthProvider", a line with the number and the code).
 */
package com.google.firebase.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class PhoneAuthProvider {

    private static final String TAG = "PhoneAuthProvider";

    private static PhoneAuthProvider sInstance;

    /**
     * Code sent for each verification id.
     */
    private final Map<String, String> mSentCodes = new HashMap<>();
    private final Random mRandom = new SecureRandom();

    private PhoneAuthProvider() {
    }

    public static synchronized PhoneAuthProvider getInstance() {
        if (sInstance == null) {
            sInstance = new PhoneAuthProvider();
        }
        return sInstance;
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    public void verifyPhoneNumber(String phoneNumber,
                                  long timeout,
                                  TimeUnit unit,
                                  Activity activity,
                                  OnVerificationStateChangedCallbacks callbacks) {
        verifyPhoneNumber(phoneNumber, timeout, unit, activity, callbacks, null);
    }

    /**
     * Every call sends a fresh code under a new verification id; onCodeSent follows later on the
     * main thread. Nothing is verified without the user typing the code, so the timeout plays no
     * part.
     */
    public void verifyPhoneNumber(String phoneNumber,
                                  long timeout,
                                  TimeUnit unit,
                                  Activity activity,
                                  final OnVerificationStateChangedCallbacks callbacks,
                                  ForceResendingToken forceResendingToken) {
        final String verificationId = UUID.randomUUID().toString();
        String code = String.format(Locale.US, "%06d", mRandom.nextInt(1000000));
        mSentCodes.put(verificationId, code);
        Log.i(TAG, "SMS to " + phoneNumber + ": code " + code);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callbacks.onCodeSent(verificationId, new ForceResendingToken());
            }
        });
    }

    boolean checkCode(String verificationId, String smsCode) {
        String sentCode = mSentCodes.get(verificationId);
        return sentCode != null && sentCode.equals(smsCode);
    }

    public abstract static class OnVerificationStateChangedCallbacks {

        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        public abstract void onCodeSent(String verificationId, ForceResendingToken token);
    }

    /**
     * Handed to onCodeSent and back on a resend. Every call sends a new code anyway.
     */
    public static class ForceResendingToken {

        ForceResendingToken() {
        }
    }
}
