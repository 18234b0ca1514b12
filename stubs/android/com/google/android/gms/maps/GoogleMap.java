/*
 * Stand-in for Google Play services' com.google.android.gms.maps.GoogleMap. The stand-in draws no
 * ground: each marker is a child ImageView of the MapView (its view tag is the Marker), and tapping
 * that view is tapping the marker.
 */
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMap {

    private final MapView mMapView;
    private OnMarkerClickListener mOnMarkerClickListener;
    /**
     * Where the camera was last sent. With no ground drawn, nothing else depends on it.
     */
    private CameraUpdate mCamera;

    private final View.OnClickListener mMarkerViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View markerView) {
            if (mOnMarkerClickListener != null) {
                mOnMarkerClickListener.onMarkerClick((Marker) markerView.getTag());
            }
        }
    };

    GoogleMap(MapView mapView) {
        mMapView = mapView;
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker(mMapView, options, mMarkerViewClickListener);
    }

    public void animateCamera(CameraUpdate update) {
        mCamera = update;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mOnMarkerClickListener = listener;
    }

    public interface OnMarkerClickListener {

        boolean onMarkerClick(Marker marker);
    }
}
