/*
 * Stand-in for Google Sign-In's own sign-in screen (a Play services activity). It shows a plain
 * view and waits: a run or test answers it as the user at Google would, with a result Intent
 * holding the extras below (RESULT_OK). An answer without EXTRA_ID is a cancelled sign-in.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class GoogleSignInActivity extends Activity {

    /**
     * The Google account id (GoogleSignInAccount.getId).
     */
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_ID_TOKEN = "id_token";
    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_GIVEN_NAME = "given_name";
    public static final String EXTRA_FAMILY_NAME = "family_name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText("Вход через Google");
        setContentView(textView);
    }
}
