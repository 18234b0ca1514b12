/*
 * Stand-in for Google Play services' com.google.android.gms.maps.model.MarkerOptions: what
 * GoogleMap.addMarker makes a Marker from.
 */
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    LatLng mPosition;
    /**
     * Null means the default pin, red.
     */
    BitmapDescriptor mIcon;

    public MarkerOptions() {
    }

    public MarkerOptions position(LatLng latLng) {
        mPosition = latLng;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        mIcon = icon;
        return this;
    }

    /**
     * The stand-in draws no ground to pin the icon to, so the anchor is not kept.
     */
    public MarkerOptions anchor(float u, float v) {
        return this;
    }
}
