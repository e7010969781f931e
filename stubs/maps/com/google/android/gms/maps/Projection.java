/*
 * Stand-in for the Google Play services map, which needs a device and can't run here. It keeps
 * the camera and works out what a map of the view's size would show; it draws nothing.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * Web Mercator: at zoom z the world is 256 * 2^z pixels wide, centred on the camera's target.
 */
public final class Projection {
    private final double worldSize;
    private final double centerX;
    private final double centerY;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        worldSize = 256 * Math.pow(2, camera.zoom);
        double sin = Math.sin(Math.toRadians(camera.target.latitude));
        centerX = (camera.target.longitude + 180) / 360 * worldSize;
        centerY = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
        this.width = width;
        this.height = height;
    }

    /**
     * Only getVisibleRegion is given here, whereas the real Projection also converts between
     * screen points and LatLng with toScreenLocation and fromScreenLocation.
     */
    public VisibleRegion getVisibleRegion() {
        return new VisibleRegion(new LatLngBounds(
                toLatLng(centerX - width / 2.0, centerY + height / 2.0),
                toLatLng(centerX + width / 2.0, centerY - height / 2.0)));
    }

    private LatLng toLatLng(double x, double y) {
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / worldSize)))),
                x / worldSize * 360 - 180);
    }
}
