/*
 * Stand-in for Google Play services' com.google.android.gms.maps.CameraUpdate: where
 * GoogleMap.animateCamera is asked to look.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

    final LatLng mTarget;
    final float mZoom;

    CameraUpdate(LatLng target, float zoom) {
        mTarget = target;
        mZoom = zoom;
    }
}
