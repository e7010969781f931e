/*
 * Checks the compass views against fake sensor readings from Robolectric's shadow sensor manager.
 * Each test adds an accelerometer and a magnetometer, shows the compass and calls initCompass. It
 * then sends one gravity reading and one magnetic reading and reads the view's rotation.
 * RotatingCompass turns to keep north up and stops listening once it leaves the screen.
 * BearingCompass adds the magnetic declination at the last known location and turns toward a
 * destination.
 */
package com.lannebex.aeris.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CompassTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own activity and sensor
     * shadows.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ShadowSensorManager sensors =
            shadowOf((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE));
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    private final Sensor magneticField = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);

    private void show(AbstractCompass compass, View.OnClickListener listener) {
        sensors.addSensor(accelerometer);
        sensors.addSensor(magneticField);
        activity.setContentView(compass);
        compass.initCompass(listener);
        // Idling lets attach callbacks and posted work run before any readings are sent.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The device lies flat; the magnetic field's x and y give its heading.
     */
    private void sense(float magneticX, float magneticY) {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{0, 0, 9.81f}).build());
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(magneticField).setValues(new float[]{magneticX, magneticY, -40}).build());
    }

    @Test
    public void rotatingCompassPointsNorthWhileOnScreen() {
        List<View> clicks = new ArrayList<>();
        RotatingCompass compass = new RotatingCompass(activity, null);
        show(compass, clicks::add);
        assertTrue(sensors.hasListener(compass.compassListener));

        sense(-20, 0); // heading east, no location to correct it
        // Facing east (heading 90), the view turns by -90 so its north mark points to true north;
        // with no location there is no declination.
        assertEquals(-90, compass.getRotation(), 0.01);

        compass.performClick();
        // The click listener receives the compass view itself.
        assertSame(compass, clicks.get(0));

        // Replacing the content detaches the compass, which unregisters its sensor listener.
        activity.setContentView(new View(activity));
        assertFalse(sensors.hasListener(compass.compassListener));
    }

    @Test
    public void bearingCompassPointsToTheDestination() {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(0);
        here.setLongitude(0);
        // The fix time feeds the same GeomagneticField used below, so the expected declination
        // matches.
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        BearingCompass compass = new BearingCompass(activity, null);
        show(compass, null);

        sense(0, 20); // heading magnetic north
        float declination = new GeomagneticField(0, 0, 0, here.getTime()).getDeclination();
        // A magnetic-north heading becomes a true heading equal to the declination, so the
        // rotation is its negative.
        assertEquals(-declination, compass.getRotation(), 0.01);

        // From 0,0 the point 0,1 lies at bearing 90, so the expected rotation is 90 minus the true
        // heading.
        compass.setDestLocation(0, 1); // due east
        // Readings are sent again because the rotation is only recomputed on a sensor event.
        sense(0, 20);
        assertEquals(90 - declination, compass.getRotation(), 0.01);
    }
}
