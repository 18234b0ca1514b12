/*
 * Wraps the support library's permission check and the fragment's permission request, so views
 * reach both through one object.
 */
package ru.fenvotro.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

/**
 * Permission checks and requests. Requests go through the fragment, so its
 * onRequestPermissionsResult gets the answer.
 */
public class PermissionsUtils {

    public boolean checkPermission(Activity activity, String permission) {
        // Any result other than PERMISSION_GRANTED counts as not granted.
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True only when every permission is granted.
     */
    public boolean checkPermissions(Activity activity, String[] permissions) {
        // Stops at the first missing permission; an empty array returns true.
        for (String permission : permissions) {
            if (!checkPermission(activity, permission)) {
                return false;
            }
        }
        return true;
    }

    public void requestPermission(Fragment fragment, Activity activity, String permission, int requestCode) {
        // Wraps the single permission in a one-element array, so its answer arrives with the same
        // requestCode, as a multi-permission request would.
        requestPermissions(fragment, activity, new String[]{permission}, requestCode);
    }

    public void requestPermissions(Fragment fragment, Activity activity, String[] permissions, int requestCode) {
        fragment.requestPermissions(permissions, requestCode);
    }
}
