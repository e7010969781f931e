/*
 * Tests that loading a tile animation reads the tile's time list and turns it into ordered frames
 * with a progress report for each one. They also check that a time list that fails to load gives
 * an empty result, that cancelling a load hides its progress, and that the two URL builders put
 * each value in its place. Every load goes through load, which runs the task with the test's
 * progress recorder and waits until the callback has put a list into results. It then returns that
 * first list. JUnit makes a new instance for each test, so results starts empty every time.
 */
package com.lannebex.aeris.tiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lannebex.aeris.ServiceTestBase;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TileAnimationTest extends ServiceTestBase {
    /**
     * Collects each list that the task's callback delivers; load and the cancel test poll it to
     * learn when the task has finished.
     */
    private final List<List<AerisAnimationInfo>> results = new ArrayList<>();

    private List<AerisAnimationInfo> load(AerisTile tile) throws InterruptedException {
        // results::add is the completion callback, and withProgress hooks up the recorder that the
        // later progress.steps and progress.hidden checks read.
        new LoadTileAnimationTask(tile, mapView, results::add).withProgress(progress).execute();
        waitFor(() -> !results.isEmpty());
        return results.get(0);
    }

    @Test
    public void loadsFramesFromTheTimeListUpToTheTilesToLoad() throws InterruptedException {
        List<AerisAnimationInfo> frames = load(AerisTile.RADAR);
        // the stand-in lists twelve times, newest first; the engine loads ten, oldest first
        assertEquals(10, frames.size());
        long now = System.currentTimeMillis() / 1000;
        // The newest frame sits in the last slot and must be less than ten minutes old, because
        // the service rounds its newest entry down to a 600-second boundary. For example, at a now
        // of 1000 the newest entry is 600, which is 400 seconds old.
        assertTrue(now - frames.get(9).getTimestamp() < 600);
        for (int i = 0; i < 10; i++) {
            AerisAnimationInfo frame = frames.get(i);
            assertEquals(AerisTile.RADAR, frame.getTile());
            // Each frame's bitmap is half the view's width, so a 320-pixel-wide view gives
            // 160-pixel frames.
            assertEquals(mapView.getWidth() / 2, frame.getBitmap().getWidth());
            // Frame i lies 600 * (9 - i) seconds before the newest one. Frame 0 is 5400 seconds
            // earlier, so the frames run from oldest to newest in ten-minute steps.
            assertEquals(frames.get(9).getTimestamp() - 600 * (9 - i), frame.getTimeInfo().timestamp);
            // Progress step i reads (i + 1) + "/10", so the first step is "1/10" and the last is
            // "10/10".
            assertEquals((i + 1) + "/10", progress.steps.get(i));
        }
    }

    @Test
    public void missingTimeListGivesNoFrames() throws InterruptedException {
        // The service has no route under this prefix, so the time-list request gets a 404 and the
        // load must deliver an empty list instead of failing.
        AerisConstants.getInstance().setBaseTileSecureUrl(service.getBaseUrl() + "missing/");
        assertTrue(load(AerisTile.SATELLITE).isEmpty());
    }

    @Test
    public void cancelledLoadHidesItsProgress() throws InterruptedException {
        LoadTileAnimationTask task = new LoadTileAnimationTask(AerisTile.RADAR, mapView, results::add);
        task.withProgress(progress).execute();
        // The task is cancelled right after it starts. The test then waits until the progress has
        // been hidden exactly once and checks that no result was ever delivered.
        task.cancel(true);
        waitFor(() -> progress.hidden == 1);
        assertTrue(results.isEmpty());
    }

    @Test
    public void urlBuildersPlaceEachValue() {
        String base = AerisConstants.getInstance().getBaseTileSecureUrl();
        assertEquals(base + "id_secret/currents.json", new BuildTileTimeURL(AerisTile.CURRENTS).build());
        VisibleRegion region = new VisibleRegion(new LatLngBounds(
                new LatLng(10.5, -20.25), new LatLng(30, 40.125)));
        // The width x height comes before the box, the box is southwest then northeast with six
        // decimals (10.5 becomes 10.500000), and the time comes last.
        assertEquals(base + "id_secret/advisories/160x90/10.500000,-20.250000,30.000000,40.125000/"
                        + "20261215201000.png",
                new BuildAnimationOverlayUrl(activity, AerisTile.ADVISORIES, "20261215201000",
                        region, 160, 90).build());
    }
}
