/*
 * An ImageView compass needle that turns to the degrees its listener reports. It ties that
 * listener's sensor registration to whether the view is attached. A subclass calls initCompass and
 * then sets compassListener. Attaching registers the listener for accelerometer and magnetic field
 * readings, and detaching unregisters it.
 */
package com.lannebex.aeris.maps;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * A compass needle that turns by the degrees it is given. Its sensor listener gets readings while
 * the compass is on screen.
 */
public abstract class AbstractCompass extends ImageView implements Compass {

    /**
     * Set by the subclasses in initCompass.
     */
    protected SensorEventListener compassListener;

    public AbstractCompass(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.drawable.compass_needle);
    }

    public void initCompass(View.OnClickListener listener) {
        setOnClickListener(listener);
        // the subclass sets compassListener once this returns, so it is registered on the next
        // pass of the main looper, or when the compass comes on screen
        post(new Runnable() {
            @Override
            public void run() {
                listen(isAttachedToWindow());
            }
        });
    }

    @Override
    public void updateData(float newData) {
        // setRotation turns the needle clockwise by the given degrees around the view's pivot,
        // which is its center by default.
        setRotation(newData);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        listen(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        listen(false);
    }

    private void listen(boolean on) {
        // Until a subclass sets the listener, attaching and detaching do nothing.
        if (compassListener == null) {
            return;
        }
        SensorManager sensorManager =
                (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        // Unregistering first means repeated calls leave one registration per sensor.
        sensorManager.unregisterListener(compassListener);
        if (on) {
            // Both sensors are needed, because TrueNorthListener produces a heading only after it
            // has had a reading of each.
            for (int type : new int[]{Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD}) {
                sensorManager.registerListener(compassListener,
                        sensorManager.getDefaultSensor(type), SensorManager.SENSOR_DELAY_UI);
            }
        }
    }
}
