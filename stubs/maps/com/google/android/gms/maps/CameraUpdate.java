/*
 * Stand-in for the Google Play services map, which needs a device and can't run here. It keeps
 * the camera and works out what a map of the view's size would show; it draws nothing.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
