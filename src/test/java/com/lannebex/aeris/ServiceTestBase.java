/*
 * Base for tests that need an AerisMapView on screen and a local WeatherService to answer tile and
 * AMP requests. Before each test it starts the service, sets the client keys and points the tile
 * and AMP bases at it. It then builds an activity, shows the map view and idles the main looper so
 * layout and posted work finish. After each test it stops the service. waitFor and Progress let
 * subclasses wait on background loads.
 */
package com.lannebex.aeris;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.lannebex.aeris.communication.AerisEngine;
import com.lannebex.aeris.maps.AerisMapView;
import com.lannebex.aeris.tiles.AerisConstants;
import com.lannebex.aeris.tiles.LoadTileAnimationTask;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.WeatherService;

/**
 * Starts the service stand-in, points the library at it and shows an AerisMapView.
 */
public abstract class ServiceTestBase {
    protected WeatherService service;
    protected Activity activity;
    protected AerisMapView mapView;
    protected final Progress progress = new Progress();

    @Before
    public void startService() throws Exception {
        service = new WeatherService();
        AerisEngine.getInstance().initWithKeys("id", "secret", "app");
        // The bases end in '/' because the request paths are added directly after them.
        AerisConstants.getInstance().setBaseTileSecureUrl(service.getBaseUrl() + "tiles/");
        AerisConstants.getInstance().setBaseAmpUrl(service.getBaseUrl() + "amp/");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        mapView = new AerisMapView(activity, null);
        activity.setContentView(mapView);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stopService() {
        service.stop();
    }

    /**
     * Runs the main looper, where a background load hands on its frames, until the condition holds.
     */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 500 times with 20 ms sleeps, about ten seconds. Each pass runs the looper
        // so results posted from the background thread get delivered.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A condition still false at the end fails the test instead of returning silently.
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Counts show and hide calls; steps records each update as "progress/max", for example "3/7".
     */
    protected static class Progress implements LoadTileAnimationTask.LoadTileProgressBar {
        public int shown;
        public int hidden;
        public final List<String> steps = new ArrayList<>();

        @Override
        public void showAnimProgress() {
            shown++;
        }

        @Override
        public void hideAnimProgress() {
            hidden++;
        }

        @Override
        public void setAnimProgress(int progress, int max) {
            steps.add(progress + "/" + max);
        }
    }
}
