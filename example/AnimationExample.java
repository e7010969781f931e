/*
 * Drives the library end to end on a Robolectric host. It points the API, tile and AMP base URLs
 * at a local WeatherService and builds an AerisMapView inside a set-up Activity. It then plays the
 * AMP animation, steps through every frame, loads the radar tile frames and prints their times,
 * sizes and URLs. Frames reach the test through callbacks that run on the main looper, so waitFor
 * idles that looper until a list fills. The keys and base URLs are set first because UrlBuilder
 * reads the keys from AerisEngine as each builder is made.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.SeekBar;

import com.lannebex.aeris.communication.AerisEngine;
import com.lannebex.aeris.maps.AerisMapOptions;
import com.lannebex.aeris.maps.AerisMapView;
import com.lannebex.aeris.maps.AnimationController;
import com.lannebex.aeris.maps.R;
import com.lannebex.aeris.tiles.AerisAnimationInfo;
import com.lannebex.aeris.tiles.AerisConstants;
import com.lannebex.aeris.tiles.AerisTile;
import com.lannebex.aeris.tiles.BuildAnimationOverlayUrl;
import com.lannebex.aeris.tiles.LoadTileAnimationTask;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.WeatherService;

/**
 * The example: Robolectric is the Android host here. It plays an AMP animation and loads a tile
 * animation from the weather service stand-in and prints what came back. It asserts nothing.
 * Run it with: mvn -B test -Pexample
 */
@RunWith(RobolectricTestRunner.class)
public class AnimationExample {

    @Test
    public void run() throws Exception {
        WeatherService service = new WeatherService();
        AerisEngine.getInstance().initWithKeys("my-client-id", "my-client-secret", "com.example.app");
        AerisConstants.getInstance().setBaseApiUrl(service.getBaseUrl() + "api/");
        AerisConstants.getInstance().setBaseTileSecureUrl(service.getBaseUrl() + "tiles/");
        AerisConstants.getInstance().setBaseAmpUrl(service.getBaseUrl() + "amp/");

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AerisMapView mapView = new AerisMapView(activity, null);
        activity.setContentView(mapView);
        mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(45, -93), 6));
        // Runs the work that view set-up posted to the main looper, so the map and its views have
        // settled before the animation starts.
        shadowOf(Looper.getMainLooper()).idle();

        // AMP: play, then step through every frame
        AnimationController controller = mapView.getAnimationController();
        AerisMapOptions options = new AerisMapOptions();
        // The controller needs options before its first play. A fresh AerisMapOptions gives the
        // defaults, such as 500 ms per frame.
        controller.updateOptions(options);
        List<Long> shown = new ArrayList<>();
        // Each frame shown hands its timestamp, in seconds, to this list through the display
        // delegate.
        controller.setTileDisplayDelegate(shown::add);
        controller.playAnimations();
        waitFor(() -> !shown.isEmpty());
        // The seek bar's max is the frame count less one, set by AerisMapView.onTileStep. With 5
        // frames the max is 4 and count is 5.
        int count = ((SeekBar) mapView.findViewById(R.id.sbAnimStepper)).getMax() + 1;
        // Starts at 1 because the first frame is already shown. Each nextPressed shows one more
        // frame.
        for (int i = 1; i < count; i++) {
            controller.nextPressed();
        }
        System.out.println("AMP: " + count + " frames");
        for (long time : shown) {
            // Timestamps are seconds, while Date takes milliseconds, hence the factor. For
            // example, 60 becomes 60000.
            System.out.println("  frame at " + new Date(time * 1000));
        }
        System.out.println("  last frame's URL: "
                + options.getAerisAMP().buildStaticMapUrlWithBoundingBox());

        // tiles: load the radar layer's frames
        List<AerisAnimationInfo> frames = new ArrayList<>();
        // The lambda cannot assign a captured local, so a list marks that the load has finished.
        List<Boolean> done = new ArrayList<>();
        new LoadTileAnimationTask(AerisTile.RADAR, mapView, images -> {
            frames.addAll(images);
            done.add(true);
        }).execute();
        waitFor(() -> !done.isEmpty());
        System.out.println("Radar tiles: " + frames.size() + " frames");
        for (AerisAnimationInfo frame : frames) {
            System.out.println("  frame at " + frame.getTimeInfo().time + ", "
                    + frame.getBitmap().getWidth() + "x" + frame.getBitmap().getHeight());
        }
        // Guards frames.get(0), which would throw on an empty load.
        if (!frames.isEmpty()) {
            // The view's half width and half height are passed. A 1080x1920 view gives 540 and
            // 960.
            System.out.println("  first frame's URL: " + new BuildAnimationOverlayUrl(activity,
                    AerisTile.RADAR, frames.get(0).getTimeInfo().time,
                    mapView.getMap().getProjection().getVisibleRegion(),
                    mapView.getWidth() / 2, mapView.getHeight() / 2).build());
        }
        service.stop();
    }

    /**
     * Runs the main looper, where the loads hand on their frames, until the condition holds.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Idles once before the first check so callbacks that are already posted run. Between
        // checks it sleeps 20 ms so background loads can post their results. It has no time limit.
        for (shadowOf(Looper.getMainLooper()).idle(); !condition.getAsBoolean();
                shadowOf(Looper.getMainLooper()).idle()) {
            Thread.sleep(20);
        }
    }
}
