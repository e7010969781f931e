/*
 * Points the needle at a set destination instead of north. It falls back to north when either the
 * destination or the device location is missing.
 */
package com.lannebex.aeris.maps;

import android.content.Context;
import android.location.Location;

/**
 * Once a destination is set, turns the compass to the bearing from the device's last known
 * location to the destination, less the heading.
 */
public class BearingCompassListener extends TrueNorthListener {
    private Location destLocation;

    public BearingCompassListener(Compass compass, Context context) {
        super(compass, context);
    }

    public void setDestLocation(Location destLocation) {
        this.destLocation = destLocation;
    }

    @Override
    protected float getDirection(float heading, Location location) {
        if (destLocation == null || location == null) {
            return super.getDirection(heading, location);
        }
        // bearingTo gives degrees east of true north. A heading of 30 and a bearing of 90 turn the
        // needle to 60.
        return location.bearingTo(destLocation) - heading;
    }
}
