/*
 * Turns sensor events into compass rotations. It keeps the latest accelerometer and magnetic
 * readings, and once both exist it builds a rotation matrix and takes the azimuth as the heading.
 * It corrects the heading by the declination at the last known location, then passes getDirection
 * of that heading to the compass. Subclasses change only getDirection, which also receives the
 * location or null.
 */
package com.lannebex.aeris.maps;

import android.content.Context;
import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;

/**
 * Works out the device's heading from the accelerometer and the magnetic field, corrected to true
 * north where the device's last known location gives the declination, and turns the compass so
 * that it points north.
 */
public class TrueNorthListener implements SensorEventListener {
    private final Compass compass;
    private final Context context;
    private float[] gravity;
    private float[] geomagnetic;

    public TrueNorthListener(Compass compass, Context context) {
        this.compass = compass;
        this.context = context;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // Copied because the platform may reuse the event's array after this method returns.
            gravity = event.values.clone();
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            geomagnetic = event.values.clone();
        }
        float[] rotation = new float[9];
        // Nothing reaches the compass until both sensors have reported, or while getRotationMatrix
        // reports failure.
        if (gravity == null || geomagnetic == null
                || !SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
            return;
        }
        // Index 0 of the orientation is the azimuth in radians, from -π to π, which converts to
        // -180 to 180 degrees.
        float heading = (float) Math.toDegrees(
                SensorManager.getOrientation(rotation, new float[3])[0]);
        Location location = getLastKnownLocation();
        if (location != null) {
            // Adding the declination turns a magnetic heading into a true one. A magnetic 100 with
            // a declination of -5 gives 95.
            heading += new GeomagneticField((float) location.getLatitude(),
                    (float) location.getLongitude(), (float) location.getAltitude(),
                    location.getTime()).getDeclination();
        }
        compass.updateData(getDirection(heading, location));
    }

    /**
     * The degrees the compass turns by: north, less the heading.
     */
    protected float getDirection(float heading, Location location) {
        // Turning the needle against the heading keeps it on north. A heading of 90 rotates it by
        // -90.
        return -heading;
    }

    /**
     * Null when no provider has one, or the app may not read it.
     */
    private Location getLastKnownLocation() {
        LocationManager locationManager =
                (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            // Only enabled providers are searched. The first one with a stored fix wins, whatever
            // that fix's age.
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    return location;
                }
            }
        } catch (SecurityException e) {
            // no location permission
        }
        return null;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // do nothing
    }
}
