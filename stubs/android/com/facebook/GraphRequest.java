/*
 * Stand-in for the Facebook SDK's com.facebook.GraphRequest: the Graph "me" request, answered from
 * the signed-in stand-in account behind the access token.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    private final AccessToken mAccessToken;
    private final GraphJSONObjectCallback mCallback;
    private Bundle mParameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        mAccessToken = accessToken;
        mCallback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        mParameters = parameters;
    }

    /**
     * Answers later on the main thread with "id" and each field named in the "fields" parameter
     * (comma-separated) that the account holds.
     */
    public void executeAsync() {
        Bundle account = mAccessToken.getAccount();
        final JSONObject me = new JSONObject();
        try {
            me.put(FacebookActivity.EXTRA_ID, account.getString(FacebookActivity.EXTRA_ID));
            String fields = mParameters.getString("fields");
            if (fields != null) {
                for (String field : fields.split(",")) {
                    String value = account.getString(field.trim());
                    if (value != null) {
                        me.put(field.trim(), value);
                    }
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mCallback.onCompleted(me, new GraphResponse());
            }
        });
    }

    public interface GraphJSONObjectCallback {

        void onCompleted(JSONObject object, GraphResponse response);
    }
}
