/*
 * Stand-in for Google Play services' com.google.android.gms.common.ConnectionResult (the device's
 * Play services app is not there under Robolectric): the status codes the app compares.
 */
package com.google.android.gms.common;

public class ConnectionResult {

    public static final int SUCCESS = 0;

    private ConnectionResult() {
    }
}
