/*
 * Passes the map view up to AerisPointHandler and adds no behaviour of its own.
 */
package com.lannebex.aeris.maps.handlers;

import com.lannebex.aeris.maps.AerisMapView;

public class DroughtMonitorHandler extends AerisPointHandler {
    public DroughtMonitorHandler(AerisMapView mapView) {
        super(mapView);
    }
}
