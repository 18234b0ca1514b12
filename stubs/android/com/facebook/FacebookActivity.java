/*
 * Stand-in for the Facebook login page (the SDK's com.facebook.FacebookActivity). It shows a plain
 * view and waits: a run or test answers it as the user at Facebook would, with RESULT_OK and a
 * result Intent holding EXTRA_ID and EXTRA_TOKEN. Every other String extra of the answer is a
 * field of the account under its Graph name (first_name, last_name, email, birthday, or any other
 * such as city, country), which GraphRequest "me" gives back. RESULT_CANCELED is a cancelled login;
 * RESULT_OK without EXTRA_ID is a failed one.
 */
package com.facebook;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class FacebookActivity extends Activity {

    public static final String EXTRA_ID = "id";
    public static final String EXTRA_TOKEN = "access_token";
    public static final String EXTRA_FIRST_NAME = "first_name";
    public static final String EXTRA_LAST_NAME = "last_name";
    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_BIRTHDAY = "birthday";
    /**
     * In the request: the read permissions the app asks for (String[]).
     */
    public static final String EXTRA_PERMISSIONS = "permissions";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText("Вход через Facebook");
        setContentView(textView);
    }
}
