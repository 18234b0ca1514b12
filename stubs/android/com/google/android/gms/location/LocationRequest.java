/*
 * Stand-in for Google Play services' com.google.android.gms.location.LocationRequest: how often
 * FusedLocationApi asks the device's LocationManager for fixes.
 */
package com.google.android.gms.location;

public final class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private long mInterval = 3600000L;

    private LocationRequest() {
    }

    public static LocationRequest create() {
        return new LocationRequest();
    }

    /**
     * The stand-in always listens to both the GPS and the network provider, whatever the priority.
     */
    public LocationRequest setPriority(int priority) {
        return this;
    }

    public LocationRequest setInterval(long millis) {
        mInterval = millis;
        return this;
    }

    long getInterval() {
        return mInterval;
    }
}
