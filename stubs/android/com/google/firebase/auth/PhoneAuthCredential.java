/*
 * Stand-in for Firebase's com.google.firebase.auth.PhoneAuthCredential (Firebase is not served
 * here): a verification id paired with the code the user typed.
 */
package com.google.firebase.auth;

public class PhoneAuthCredential {

    final String mVerificationId;
    final String mSmsCode;

    PhoneAuthCredential(String verificationId, String smsCode) {
        mVerificationId = verificationId;
        mSmsCode = smsCode;
    }
}
