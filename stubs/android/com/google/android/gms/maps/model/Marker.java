/*
 * Stand-in for Google Play services' com.google.android.gms.maps.model.Marker. Each marker is
 * shown as a child ImageView of the MapView with its icon; the view's tag is this Marker, and a
 * tap (performClick) on the view is a tap on the marker.
 */
package com.google.android.gms.maps.model;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class Marker {

    private final ViewGroup mMapView;
    private final ImageView mMarkerView;
    private LatLng mPosition;
    private Object mTag;

    /**
     * Made by GoogleMap.addMarker: adds the marker's view to the map view.
     */
    public Marker(ViewGroup mapView, MarkerOptions options, View.OnClickListener onMarkerViewClick) {
        mMapView = mapView;
        mPosition = options.mPosition;
        BitmapDescriptor icon = options.mIcon != null ? options.mIcon : new BitmapDescriptor(null, 0f);
        mMarkerView = new ImageView(mapView.getContext());
        mMarkerView.setImageDrawable(icon.toDrawable(mapView.getContext()));
        mMarkerView.setTag(this);
        mMarkerView.setOnClickListener(onMarkerViewClick);
        mapView.addView(mMarkerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public void setPosition(LatLng latLng) {
        mPosition = latLng;
    }

    public Object getTag() {
        return mTag;
    }

    public void setTag(Object tag) {
        mTag = tag;
    }

    public void remove() {
        mMapView.removeView(mMarkerView);
    }
}
