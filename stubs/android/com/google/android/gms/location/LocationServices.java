/*
 * Stand-in for Google Play services' com.google.android.gms.location.LocationServices: the
 * location API and its fused provider, which here forwards the device's own LocationManager.
 */
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public final class LocationServices {

    public static final Api API = new Api();

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    private LocationServices() {
    }
}
