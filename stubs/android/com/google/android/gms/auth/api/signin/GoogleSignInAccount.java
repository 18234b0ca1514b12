/*
 * Stand-in for Google Sign-In's com.google.android.gms.auth.api.signin.GoogleSignInAccount: the
 * account the user signed in with, as GoogleSignInActivity's answer gave it.
 */
package com.google.android.gms.auth.api.signin;

/**
 * Holds only five of the SDK account's fields, with no display name, photo or server auth code.
 */
public class GoogleSignInAccount {

    private final String mId;
    private final String mIdToken;
    private final String mEmail;
    private final String mGivenName;
    private final String mFamilyName;

    GoogleSignInAccount(String id, String idToken, String email, String givenName, String familyName) {
        mId = id;
        mIdToken = idToken;
        mEmail = email;
        mGivenName = givenName;
        mFamilyName = familyName;
    }

    public String getId() {
        return mId;
    }

    public String getIdToken() {
        return mIdToken;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getGivenName() {
        return mGivenName;
    }

    public String getFamilyName() {
        return mFamilyName;
    }
}
