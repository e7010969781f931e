/*
 * Base of the overlay handlers. It holds only the map view they work on, set once at construction.
 */
package com.lannebex.aeris.maps.handlers;

import com.lannebex.aeris.maps.AerisMapView;

/**
 * Handles the points or polygons of one overlay type on a map view.
 */
public abstract class AerisPointHandler {
    protected final AerisMapView mapView;

    protected AerisPointHandler(AerisMapView mapView) {
        this.mapView = mapView;
    }
}
