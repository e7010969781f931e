package com.lannebex.aeris.maps;

import android.content.Context;
import android.location.Location;
import android.util.AttributeSet;
import android.view.View;

/**
 * Compass which points north.
 * Just like the RotatingCompass, but can also point to a specific destination.
 */
public class BearingCompass extends AbstractCompass {
    public BearingCompass(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initCompass(View.OnClickListener listener) {
        super.initCompass(listener);
        // This is set after super.initCompass so the cast in setDestLocation holds. initCompass
        // must run before any setDestLocation call.
        compassListener = new BearingCompassListener(this, getContext());
    }


    /**
     * @param latLon [latitude, longitude]
     */
    public void setDestLocation(double[] latLon) {
        // latLon needs at least two entries, with latitude first.
        setDestLocation(latLon[0], latLon[1]);
    }


    /**
     * @param lat Destination latitude
     * @param lon Destination longitude
     */
    public void setDestLocation(double lat, double lon) {
        // The Location has an empty provider name and carries only the coordinates.
        Location l = new Location("");
        l.setLatitude(lat);
        l.setLongitude(lon);
        ((BearingCompassListener) compassListener).setDestLocation(l);
    }

    public void setDestLocation(Location l) {
        ((BearingCompassListener) compassListener).setDestLocation(l);
    }
}
