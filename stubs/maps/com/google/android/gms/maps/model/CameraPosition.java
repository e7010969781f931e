/*
 * Stand-in for the Google Play services map, which needs a device and can't run here. It keeps
 * the camera and works out what a map of the view's size would show; it draws nothing.
 */
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    /**
     * The real CameraPosition also holds tilt and bearing; this stub keeps only target and zoom.
     */
    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
