/*
 * Stand-in for Google Play services' com.google.android.gms.common.GooglePlayServicesUtil: the
 * stand-in services are always present, so the check always answers SUCCESS.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public final class GooglePlayServicesUtil {

    private GooglePlayServicesUtil() {
    }

    public static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    /**
     * The stand-in never reports an error the user could resolve, so there is no dialog to give.
     */
    public static Dialog getErrorDialog(int errorCode,
                                        Activity activity,
                                        int requestCode,
                                        DialogInterface.OnCancelListener cancelListener) {
        return null;
    }
}
