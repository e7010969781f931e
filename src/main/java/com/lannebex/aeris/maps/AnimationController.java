package com.lannebex.aeris.maps;

import android.os.AsyncTask;
import android.view.View;

import com.lannebex.aeris.communication.Action;
import com.lannebex.aeris.communication.AerisEngine;
import com.lannebex.aeris.communication.AerisProgressListener;
import com.lannebex.aeris.communication.AerisRequest;
import com.lannebex.aeris.communication.Endpoint;
import com.lannebex.aeris.communication.EndpointType;
import com.lannebex.aeris.communication.parameter.LimitParameter;
import com.lannebex.aeris.communication.parameter.Parameter;
import com.lannebex.aeris.communication.parameter.PlaceParameter;
import com.lannebex.aeris.maps.interfaces.AerisTileDisplayDelegate;
import com.lannebex.aeris.maps.interfaces.AerisTileStepDelegate;
import com.lannebex.aeris.model.AerisDataJSON;
import com.lannebex.aeris.model.AerisResponse;
import com.lannebex.aeris.response.PlacesResponse;
import com.lannebex.aeris.tiles.AerisAmp;
import com.lannebex.aeris.tiles.AerisAmpAnimationInfo;
import com.lannebex.aeris.tiles.AerisAmpLayer;
import com.lannebex.aeris.tiles.LoadTileAnimationTask;
import com.lannebex.aeris.util.NetworkUtils;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import org.json.JSONObject;
import org.junit.Assert;

/**
 * This class is used to control the animation states, remember the
 * intervals used for the animations and animate on the AerisMapView.
 */
public class AnimationController
        implements LoadTileAnimationTask.LoadAmpTileCallback {

    // our controller states
    private enum AnimationState {
        STOPPED,
        PAUSED,
        RUNNING
    }

    /**
     * STOPPED means the next play loads frames anew, PAUSED means the existing handler resumes,
     * and RUNNING means the handler is animating.
     */
    private AnimationState currentState = AnimationState.STOPPED; // default

    // our models
    private AerisMapOptions options;
    private LoadTileAnimationTask imageLoaderTask;
    private AerisAnimateHandler handler;

    // progress listeners
    private AerisProgressListener listener;
    private LoadTileAnimationTask.LoadTileProgressBar progressBar;

    // callbacks
    private AerisTileStepDelegate stepDelegate;
    private AerisTileDisplayDelegate tileDisplayDelegate;

    // our view
    private AerisMapView mapView;

    // the allowed range of animation speeds
    private float minRate;
    private float maxRate;

    // maintain map state if changed
    private LatLng           m_mapPosition;
    private int              m_mapZoom;

    // the constructor here
    // we need the following parameters since this object
    // should be tied to the AerisMapView
    // options - AerisMapOptions
    // mapView - AerisMapView
    public AnimationController(
            AerisMapView mapView,
            AerisMapOptions options) {
        this.mapView = mapView;
        this.options = options;

        // we set the current control
        // state to stopped
        currentState = AnimationState.STOPPED;

        // access default values
        minRate =
                AerisMapsEngine
                        .getInstance(mapView.getContext())
                        .getMinAnimationSpeed();

        maxRate =
                AerisMapsEngine
                        .getInstance(mapView.getContext())
                        .getMaxAnimationSpeed();
    }

    /**
     * This constructor leaves options null, so updateOptions must be called before playAnimations
     * or pauseAnimations, which read options without a check.
     */
    public AnimationController(AerisMapView mapView) {
        this.mapView = mapView;

        // we set the current control
        // state to stopped
        currentState = AnimationState.STOPPED;

        // access default values
        minRate =
                AerisMapsEngine
                        .getInstance(mapView.getContext())
                        .getMinAnimationSpeed();

        maxRate =
                AerisMapsEngine
                        .getInstance(mapView.getContext())
                        .getMaxAnimationSpeed();
    }

    public void setProgressListener(
            LoadTileAnimationTask.LoadTileProgressBar bar) {

        this.progressBar = bar;
    }

    public void updateOptions(AerisMapOptions options) {
        this.options = options;
    }

    public void setTileDisplayDelegate(AerisTileDisplayDelegate callback) {
        this.tileDisplayDelegate = callback;
    }

    public void setTileStepDelegate(AerisTileStepDelegate stepDelegate) {
        this.stepDelegate = stepDelegate;
    }

    /**
     * The handler is dropped and the state forced to STOPPED, so the next play reloads frames for
     * the new position and zoom instead of resuming frames made for the old view.
     */
    public void setMapMoved(LatLng mapPosition, int z) {
        pauseAnimations();

        if (handler != null) {
            handler.recycle();
            handler = null;
        }

        currentState             = AnimationState.STOPPED;

        this.m_mapPosition       = mapPosition;
        this.m_mapZoom           = z;

    } // setMapMoved


    // load the animations
    private void loadAnimations() {

        // With no active layers, a radar layer is added so the load always has at least one layer.
        AerisAmp aerisAmp = options.getAerisAMP();

        // verify AerisAmp options prior to request for Images.
        if (aerisAmp.getActiveMapLayers().size() <= 0) {
            // if options are not set, we'll default to Radar layer
            AerisAmpLayer layer = new AerisAmpLayer(
                    "radar",
                    "Radar",
                    80);
            aerisAmp.setLayer(layer);
        }

        // grab the latest map position
        if ( m_mapPosition == null ) {
           // On the first load with no stored position, the AerisAmp position and zoom are used.
           // setMapMoved also resets the time offset to "current" and the state to STOPPED.
           setMapMoved(aerisAmp.getLatLng(),aerisAmp.getZoom());
        }

        // we start animations here
        if (imageLoaderTask != null) {
            // Any earlier load is cancelled so a superseded task is told to stop before a new one
            // starts. It lets go of the progress bar, which the new task shows.
            imageLoaderTask.withProgress(null).cancel(true);
        }

        imageLoaderTask = new LoadTileAnimationTask(aerisAmp, options, mapView,
                                                    this,
                                                    m_mapPosition,
                                                    m_mapZoom);
        imageLoaderTask.withProgress(progressBar);

        if (listener != null) {
            listener.showProgress();
        }

        // Frames arrive through handleImages, which starts the handler. Until then the state is
        // left as it was.
        imageLoaderTask.execute();

    }

    // hide the animations with onPause or pause
    public void hideAnimation() {

        mapView.showPlay(true);

        // hide animation view
        mapView.getAnimationView().setVisibility(View.GONE);

        // enable overlays
        mapView.setTileOverlayVisible(true);
        mapView.setPointAndPolyOverlayVisible(true);

        // disable animation step view
        mapView.setStepViewVisibility(false);
    }

    /**
     * The handler is stopped but kept, so a PAUSED controller can resume it through startHandler.
     */
    private void stopTimer() {
        // cancel the threads here
        if (handler != null) {
            handler.stop();
        }

        if (imageLoaderTask != null) {
            imageLoaderTask.withProgress(null).cancel(true);
        }

        // hide the progress bar.
        if (progressBar != null) {
            progressBar.hideAnimProgress();
        }
    }

    public void nextPressed() {
        handleStepping(true);
    }

    public void backPressed() {
        handleStepping(false);
    }

    /**
     * Move directly to a frame by index
     * @param index
     */
    public void moveToIndex(int index) {
        mapView.showPlay(true);

        // Stop running, if running
        if (currentState == AnimationState.RUNNING) {
            // A handler always exists while RUNNING, because only startHandler sets RUNNING and it
            // needs one.
            handler.stop();
            currentState = AnimationState.PAUSED;
        }

        // Move to the frame if paused
        if (currentState == AnimationState.PAUSED) {
            // When STOPPED there are no frames, so the index is ignored.
            handler.setCurrentIndex(index);
        }
    }

    private void handleStepping(boolean doNext) {
        mapView.showPlay(true);

        // see if the current animation is running
        if (currentState == AnimationState.RUNNING) {
            handler.stop();
            currentState = AnimationState.PAUSED;
        }

        // step forward or backwards if paused
        if (currentState == AnimationState.PAUSED) {
            if (doNext) {
                handler.stepForward();
            } else {
                handler.stepBackwards();
            }
        }


    }

    public void playAnimations() {

        // do we just resume our animations or
        // load a new set based on the view state
        boolean hasChanged = haveAnimOptionsChanged();
        // Resume when paused with unchanged preferences, and reload when stopped or when
        // preferences differ. RUNNING with no change does nothing.
        if (currentState == AnimationState.PAUSED && !hasChanged) {
            startHandler();
        }
        // if our state is currently stopped or we have new options
        // load a new animation
        else if (currentState == AnimationState.STOPPED || hasChanged) {

            loadAnimations();
        }

    }

    public void pauseAnimations() {
        // set our timeoffset to the current time and date.
        AerisAmp aerisAmp = options.getAerisAMP();
        // The time offset is reset on every call, even when nothing is running.
        aerisAmp.setTimeOffset("current");

        // only pause if we are running
        if (currentState == AnimationState.RUNNING) {
            // set our currently state to pause...
            currentState = AnimationState.PAUSED;

            // stop our animation timer here
            stopTimer();

            // hides our animation view and enables the play button
            hideAnimation();
        } else if (imageLoaderTask != null && !imageLoaderTask.isCancelled()
                && imageLoaderTask.getStatus() != AsyncTask.Status.FINISHED) {
            // a load still under way is cancelled, so its frames don't start after the pause, and
            // the next play loads again
            currentState = AnimationState.STOPPED;
            stopTimer();
            hideAnimation();
        }
    }

    // checks to see if our animation options have changed
    // based on view state
    private boolean haveAnimOptionsChanged() {
        // Missing saved preferences or any exception count as unchanged, so a failed check falls
        // back to resuming.
        boolean ret = false;
        try {
            AerisMapOptions mapOptions = new AerisMapOptions();
            if (mapOptions.getMapPreferences(mapView.getContext())) {
                if (mapOptions.getAnimationInterval() != options.getAnimationInterval() ||
                        mapOptions.getAnimationStopOffset() != options.getAnimationStopOffset() ||
                        mapOptions.getAnimationStartOffset() != options.getAnimationStartOffset() ||
                        mapOptions.getAnimationSpeed() != options.getAnimationSpeed() ||
                        mapOptions.getMapType() != options.getMapType() ||
                        mapOptions.getOpacity() != options.getOpacity() ||
                        mapOptions.getPointData().getName() != options.getPointData().getName() ||
                        mapOptions.getPolygonData().getName() !=
                                options.getPolygonData().getName() ||
                        mapOptions.getAmpLayersChanged()) {
                    ret = true;
                }
            }

        } catch (Exception e) {
            ret = false;
        }

        return ret;

    }

    // checks whether the saved amp layers are missing from the given options
    private boolean haveAmpLayersChanged(AerisMapOptions animOptions) {
        boolean ret = false;
        try {
            List<AerisAmpLayer> lstOfAmpLayer = options.getActiveAmpLayers();
            for (AerisAmpLayer layer : lstOfAmpLayer) {
                ret = isNewLayer(layer, animOptions);

            }
        } catch (Exception e) {
            ret = false;
        }
        return ret;
    }

    /**
     * This returns true when no layer in animOptions has the same id, including when animOptions
     * has no layers.
     */
    private boolean isNewLayer(AerisAmpLayer ampLayer, AerisMapOptions animOptions) {
        boolean ret = true;
        List<AerisAmpLayer> lstOfAnimOptionLayers = animOptions.getActiveAmpLayers();
        for (AerisAmpLayer animOptsLayer : lstOfAnimOptionLayers) {
            if (ampLayer.getLayerId() == animOptsLayer.getLayerId()) {
                ret = false;
                break;
            }
        }
        return ret;
    }


    @Override
    public void handleImages(List<AerisAmpAnimationInfo> images) {

        // An empty result starts nothing, and the state and handler stay as they were.
        if (images.size() > 0) {
            // the handler of an earlier load stops and lets go of its frames
            if (handler != null) {
                handler.recycle();
            }
            handler = new
                    AerisAnimateHandler(images,
                    mapView.getAnimationView());

            // pass in the display delegate into our handler
            if (tileDisplayDelegate != null) {
                handler.setTileDisplayDelegate(tileDisplayDelegate);
            }

            if (stepDelegate != null) {
                handler.setStepDelegate(stepDelegate);
            }

            // start our handler and animate now!
            startHandler();
        }
    }

    private void startHandler() {

        // The speed is clamped to [minRate, maxRate]. With min 100 and max 1000, a speed of 50
        // becomes 100 and 2000 becomes 1000. Null options keep the engine default, an exception
        // gives 500, and the value is truncated to int for the handler.
        float rate = AerisMapsEngine.getInstance(
                mapView.getContext()).getDefaultAnimationSpeed();

        try {
            if (options != null) {
                if (options.getAnimationSpeed() < minRate) {
                    rate = minRate;
                } else if (options.getAnimationSpeed() > maxRate) {
                    rate = maxRate;
                } else {
                    rate = options.getAnimationSpeed();
                }
            }
        } catch (Exception ex) {
            rate = 500f;
        }

        // disable our overlays here
        mapView.setTileOverlayVisible(false);
        // The static overlays are hidden while frames play. hideAnimation turns them back on.
        mapView.setPointAndPolyOverlayVisible(false);

        // enable the animation step view
        if (stepDelegate != null) {
            mapView.setStepViewVisibility(true);
        }

        // start our animation handler here
        handler.start((int) rate);

        // we are now running
        currentState = AnimationState.RUNNING;
    }

    /**
     * This makes the places request on the calling thread. It returns the tzoffset of the last of
     * up to three closest places, and 0 when the result is empty or an exception is thrown.
     */
    private int getTimezoneOffset() {
        int ret = 0;
        try {
            float lat = (float) mapView.getMap().getCameraPosition().target.latitude;
            float lng = (float) mapView.getMap().getCameraPosition().target.longitude;

            AerisEngine engine = AerisEngine.getInstance();
            PlaceParameter locationParam = new PlaceParameter(lat, lng);
            AerisRequest request = new AerisRequest(
                    engine.getClientId(),
                    engine.getClientSecret(),
                    engine.getAppId(),
                    new Endpoint(EndpointType.PLACES),
                    Action.CLOSEST, new Parameter[]{
                    locationParam,
                    new LimitParameter(3)});

            JSONObject obj = NetworkUtils.getJSONZipped(request, false);

            AerisResponse aerisResponse = AerisResponse.fromJSON(obj);
            List<AerisDataJSON> lstAerisDataJSON = aerisResponse.getListOfResponse();

            for (AerisDataJSON data : lstAerisDataJSON) {
                PlacesResponse placesResponse = new PlacesResponse(data);
                Assert.assertTrue(placesResponse.getLocation() != null);
                Assert.assertTrue(placesResponse.getPlace() != null);
                Assert.assertTrue(placesResponse.getProfile() != null);

                // Each entry overwrites ret, so the last place returned wins.
                ret = placesResponse.getProfile().tzoffset.intValue();
            }
        } catch (Exception e) {
            ret = 0;
        }

        return ret;
    }
}
