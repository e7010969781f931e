/*
 * Adds nothing to AerisPointHandler; it only passes the map view on.
 */
package com.lannebex.aeris.maps.handlers;

import com.lannebex.aeris.maps.AerisMapView;

public class ConvectiveOutlookHandler extends AerisPointHandler {
    public ConvectiveOutlookHandler(AerisMapView mapView) {
        super(mapView);
    }
}
