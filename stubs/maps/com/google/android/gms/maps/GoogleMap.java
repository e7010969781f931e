/*
 * Stand-in for the Google Play services map, which needs a device and can't run here. It keeps
 * the camera and works out what a map of the view's size would show; it draws nothing.
 */
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public class GoogleMap {
    private final View view;
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2);

    /**
     * The real GoogleMap has no public constructor; apps get it from a MapView or MapFragment, not
     * by wrapping a View.
     */
    public GoogleMap(View view) {
        this.view = view;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.position;
    }

    public Projection getProjection() {
        return new Projection(cameraPosition, view.getWidth(), view.getHeight());
    }
}
