/*
 * Stand-in for the Facebook SDK's com.facebook.login.widget.LoginButton: a Button whose click
 * starts the stand-in login page (com.facebook.FacebookActivity) for result from the fragment set
 * with setFragment. The answer comes back through the CallbackManager given to registerCallback.
 */
package com.facebook.login.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginResult;

public class LoginButton extends Button {

    /**
     * The request code the login page is started with (0xface, as the SDK uses).
     */
    private static final int LOGIN_REQUEST_CODE = 0xface;

    private String[] mReadPermissions = new String[0];
    private Fragment mFragment;

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (TextUtils.isEmpty(getText())) {
            setText("Войти через Facebook");
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), FacebookActivity.class);
                intent.putExtra(FacebookActivity.EXTRA_PERMISSIONS, mReadPermissions);
                mFragment.startActivityForResult(intent, LOGIN_REQUEST_CODE);
            }
        });
    }

    public void setReadPermissions(String... permissions) {
        mReadPermissions = permissions;
    }

    public void setFragment(Fragment fragment) {
        mFragment = fragment;
    }

    /**
     * RESULT_OK with an account id is a login: the answer's fields become the account behind the
     * access token. RESULT_OK without one is an error, anything else a cancel.
     */
    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(LOGIN_REQUEST_CODE, new CallbackManagerImpl.Callback() {
            @Override
            public boolean onActivityResult(int resultCode, Intent data) {
                if (resultCode != Activity.RESULT_OK) {
                    callback.onCancel();
                } else if (data == null || data.getStringExtra(FacebookActivity.EXTRA_ID) == null) {
                    callback.onError(new FacebookException("Login failed: no account in the answer"));
                } else {
                    Bundle account = new Bundle(data.getExtras());
                    account.remove(FacebookActivity.EXTRA_TOKEN);
                    AccessToken accessToken = new AccessToken(data.getStringExtra(FacebookActivity.EXTRA_TOKEN), account);
                    callback.onSuccess(new LoginResult(accessToken));
                }
                return true;
            }
        });
    }
}
