/*
 * Drives the animation controller through the map view's own play, step and seek controls, with
 * frames loaded from the local service. Timing is checked without real waiting: idleFor moves the
 * main looper's clock and runs the frame-advance tasks that fall due in that span. Shared Progress
 * counters tell when a load started and finished, and show whether a play reused frames or loaded
 * anew.
 */
package com.lannebex.aeris.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.lannebex.aeris.ServiceTestBase;
import com.lannebex.aeris.tiles.AerisAmp;
import com.lannebex.aeris.tiles.AerisAmpAnimationInfo;
import com.lannebex.aeris.tiles.AerisAmpLayer;
import com.lannebex.aeris.tiles.LoadTileAnimationTask;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnimationControllerTest extends ServiceTestBase {
    private AnimationController controller;
    /**
     * The controller reads speed and interval from this object, and tests change them between
     * plays.
     */
    private final AerisMapOptions options = new AerisMapOptions();

    @Before
    public void giveOptions() {
        controller = mapView.getAnimationController();
        // Options and the progress listener are given before any play, so the first load already
        // reports progress.
        controller.updateOptions(options);
        controller.setProgressListener(progress);
    }

    private void clickPlay() {
        mapView.findViewById(R.id.ivAnimPlay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits for hidden to rise above its value before the click, so it works for second and third
     * loads too.
     */
    private void playAndLoad() throws InterruptedException {
        int loaded = progress.hidden;
        clickPlay();
        waitFor(() -> progress.hidden > loaded);
    }

    private Bitmap shownFrame() {
        ImageView frame = mapView.findViewById(R.id.ivAnimationFrame);
        // Assumes the frame view holds a BitmapDrawable, as the controller sets it.
        return ((BitmapDrawable) frame.getDrawable()).getBitmap();
    }

    private SeekBar seekBar() {
        return mapView.findViewById(R.id.sbAnimStepper);
    }

    private static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void playShowsTheLoadedFramesInTurn() throws InterruptedException {
        playAndLoad();
        // a 3600 s window at 600 s gives seven frames, loaded from the stand-in
        assertEquals(Arrays.asList("1/7", "2/7", "3/7", "4/7", "5/7", "6/7", "7/7"), progress.steps);
        assertEquals(View.VISIBLE, mapView.getAnimationView().getVisibility());
        assertEquals(View.VISIBLE, mapView.findViewById(R.id.animationStepView).getVisibility());
        assertEquals(mapView.getWidth() / 4, shownFrame().getWidth());
        // Seven frames index 0 to 6, so the seek bar's max is 6.
        assertEquals(6, seekBar().getMax());
        Bitmap first = shownFrame();

        // The default step is 500 ms, so one frame advances after 500 ms.
        advance(500);
        assertEquals(1, seekBar().getProgress());
        assertNotSame(first, shownFrame());
        // Six more steps bring the index to 7, which wraps to 0; the same bitmap object returns,
        // so looping reuses frames rather than reloading.
        advance(6 * 500);
        assertEquals(0, seekBar().getProgress());
        assertSame(first, shownFrame());
    }

    @Test
    public void pauseThenPlayResumesTheSameFrames() throws InterruptedException {
        playAndLoad();
        advance(500);
        controller.pauseAnimations();
        // Pausing hides the animation and shows play again.
        assertEquals(View.GONE, mapView.getAnimationView().getVisibility());
        assertEquals(View.VISIBLE, mapView.findViewById(R.id.ivAnimPlay).getVisibility());
        Bitmap paused = shownFrame();
        advance(1000);

        // Play after pause starts no new load (shown stays 1). It resumes on the paused frame, and
        // the 1000 ms spent paused moved nothing.
        clickPlay();
        assertEquals(1, progress.shown);
        assertEquals(View.VISIBLE, mapView.getAnimationView().getVisibility());
        assertSame(paused, shownFrame());
        advance(500);
        assertEquals(2, seekBar().getProgress());
    }

    @Test
    public void stepControlsAndSeekBarMoveTheFrame() throws InterruptedException {
        playAndLoad();
        // Next moves one frame and stops playback, so the 1000 ms that follows leaves the index at
        // 1.
        mapView.findViewById(R.id.ivAnimNext).performClick();
        assertEquals(1, seekBar().getProgress());
        advance(1000);
        assertEquals(1, seekBar().getProgress());
        mapView.findViewById(R.id.ivAnimPrev).performClick();
        // Two steps back from 1 go to 0 and then wrap to 6.
        mapView.findViewById(R.id.ivAnimPrev).performClick();
        assertEquals(6, seekBar().getProgress());

        // drag the seek bar to two thirds of its track, frame 4 of 0 to 6
        SeekBar bar = seekBar();
        Bitmap before = shownFrame();
        // x is two thirds of the way along the track inside the padding; two thirds of max 6 is 4.
        float x = bar.getPaddingLeft()
                + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * 2 / 3f;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 1, 0));
        assertEquals(4, seekBar().getProgress());
        assertNotSame(before, shownFrame());
    }

    @Test
    public void movedMapOrChangedPreferencesLoadAnew() throws InterruptedException {
        playAndLoad();
        mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(40, -100), 5));
        // Moving the map makes the next play load again (shown becomes 2) and copies zoom 5 into
        // the AMP request.
        controller.setMapMoved(new LatLng(40, -100), 5);
        playAndLoad();
        assertEquals(2, progress.shown);
        assertEquals(5, options.getAerisAMP().getZoom());

        controller.pauseAnimations();
        AerisMapOptions saved = new AerisMapOptions();
        saved.setAnimationInterval(1200);
        // Preferences saved with a 1200 s interval are read on the next play. 3600 / 1200 gives
        // four frames, so the max is 3.
        saved.saveMapPreferences(activity);
        playAndLoad();
        assertEquals(3, progress.shown);
        assertEquals(1200, options.getAnimationInterval());
        assertEquals(3, seekBar().getMax());
    }

    @Test
    public void mapMovedWhileLoadingCancelsTheLoad() throws InterruptedException {
        // No idle after the click, so the load is still running when the map moves.
        mapView.findViewById(R.id.ivAnimPlay).performClick();
        controller.setMapMoved(new LatLng(40, -100), 5);
        // The move cancels the load: progress is hidden, play reappears and the animation view
        // stays hidden.
        assertEquals(1, progress.hidden);
        assertEquals(View.VISIBLE, mapView.findViewById(R.id.ivAnimPlay).getVisibility());
        assertEquals(View.GONE, mapView.getAnimationView().getVisibility());

        playAndLoad();
        assertEquals(View.VISIBLE, mapView.getAnimationView().getVisibility());
        // A fresh play after the cancel loads all seven frames.
        assertEquals(6, seekBar().getMax());
    }

    @Test
    public void speedIsClampedToTheEngineRange() throws InterruptedException {
        // A speed of 5000 is clamped to a 1000 ms step, so 999 ms moves nothing and the next
        // millisecond does.
        options.setAnimationSpeed(5000);
        playAndLoad();
        advance(999);
        assertEquals(0, seekBar().getProgress());
        advance(1);
        assertEquals(1, seekBar().getProgress());

        controller.pauseAnimations();
        // A speed of 1 is clamped to a 100 ms step: from frame 1, 99 ms stays put and 100 ms
        // reaches frame 2.
        options.setAnimationSpeed(1);
        clickPlay();
        advance(99);
        assertEquals(1, seekBar().getProgress());
        advance(1);
        assertEquals(2, seekBar().getProgress());
    }

    @Test
    public void ampTimeAtMidnightIsHourZero() throws InterruptedException {
        AerisAmp amp = options.getAerisAMP();
        amp.setLayer(new AerisAmpLayer("radar", "Radar", 80));
        List<AerisAmpAnimationInfo> frames = new ArrayList<>();
        // Runs the loader directly on a copy of the options' AMP request, collecting frames into a
        // list instead of going through the controller.
        LoadTileAnimationTask task = new LoadTileAnimationTask(amp, options, mapView,
                frames::addAll, null, 0);
        int midnight = 1772323200; // 2026-03-01 00:00:00 UTC
        task.setFromTime(midnight);
        // Equal from and to times give exactly one frame.
        task.setToTime(midnight);
        task.withProgress(progress).execute();
        waitFor(() -> progress.hidden == 1);
        assertEquals(1, frames.size());
        assertEquals(midnight, frames.get(0).getTimestamp());
        // The task leaves the AMP time offset at the frame time, formatted with hour 00, so the
        // formatter uses a 24-hour clock.
        assertTrue(amp.buildStaticMapUrlWithBoundingBox().endsWith("/20260301000000.png"));
    }
}
