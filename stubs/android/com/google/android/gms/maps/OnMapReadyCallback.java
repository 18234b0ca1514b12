/*
 * Stand-in for Google Play services' com.google.android.gms.maps.OnMapReadyCallback: hears when
 * MapView.getMapAsync has its GoogleMap ready.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
