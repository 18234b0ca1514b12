/*
 * Stand-in for the Facebook SDK's com.facebook.AccessToken: the token a login gave, together with
 * the signed-in stand-in account it opens (what Graph "me" answers from).
 */
package com.facebook;

import android.os.Bundle;

public final class AccessToken {

    private final String mToken;
    private final Bundle mAccount;

    /**
     * Made by LoginButton from the login page's answer. The account holds the answer's fields
     * under their Graph names.
     */
    public AccessToken(String token, Bundle account) {
        mToken = token;
        mAccount = account;
    }

    public String getToken() {
        return mToken;
    }

    Bundle getAccount() {
        return mAccount;
    }
}
