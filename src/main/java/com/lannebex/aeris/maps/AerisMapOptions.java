/*
 * Holds a map's display and animation settings with their defaults, plus one AerisAmp for the AMP
 * layers. It round-trips the plain settings through a private SharedPreferences file. Callers set
 * values, flag ampLayersChanged when the layer choice changes, and save; a later getMapPreferences
 * restores them. Both methods use the same fixed key names. The AerisAmp and its layers are not
 * written, so only their changed flag survives a restart.
 */
package com.lannebex.aeris.maps;

import android.content.Context;
import android.content.SharedPreferences;

import com.lannebex.aeris.tiles.AerisAmp;
import com.lannebex.aeris.tiles.AerisAmpLayer;
import com.lannebex.aeris.tiles.AerisPointData;
import com.lannebex.aeris.tiles.AerisPolygonData;

import java.util.List;

/**
 * What a map shows and how it animates. Times are in seconds, the speed is the milliseconds a
 * frame is shown. saveMapPreferences keeps the choices in the app's SharedPreferences and
 * getMapPreferences reads them back.
 */
public class AerisMapOptions {
    /**
     * The SharedPreferences file name. Changing it leaves earlier saved choices unread.
     */
    private static final String PREFERENCES = "aeris_map_options";

    /**
     * In seconds: 600 is ten minutes.
     */
    private int animationInterval = 600;
    /**
     * In seconds: 3600 is one hour, while the stop offset defaults to 0.
     */
    private int animationStartOffset = 3600;
    private int animationStopOffset = 0;
    /**
     * Milliseconds each frame is shown. AerisMapsEngine gives 100 to 1000 with a default of 500,
     * but setAnimationSpeed stores any value.
     */
    private int animationSpeed = 500;
    private AerisMapView.AerisMapType mapType = AerisMapView.AerisMapType.STANDARD;
    private int opacity = 80;
    private AerisPointData pointData = AerisPointData.NONE;
    private AerisPolygonData polygonData = AerisPolygonData.NONE;
    private boolean ampLayersChanged;
    /**
     * Final and created here, so getAerisAMP returns the same object every time and callers change
     * its layers in place.
     */
    private final AerisAmp aerisAMP = new AerisAmp();

    public int getAnimationInterval() {
        return animationInterval;
    }

    public void setAnimationInterval(int animationInterval) {
        this.animationInterval = animationInterval;
    }

    public int getAnimationStartOffset() {
        return animationStartOffset;
    }

    public void setAnimationStartOffset(int animationStartOffset) {
        this.animationStartOffset = animationStartOffset;
    }

    public int getAnimationStopOffset() {
        return animationStopOffset;
    }

    public void setAnimationStopOffset(int animationStopOffset) {
        this.animationStopOffset = animationStopOffset;
    }

    public int getAnimationSpeed() {
        return animationSpeed;
    }

    public void setAnimationSpeed(int animationSpeed) {
        this.animationSpeed = animationSpeed;
    }

    public AerisMapView.AerisMapType getMapType() {
        return mapType;
    }

    public void setMapType(AerisMapView.AerisMapType mapType) {
        this.mapType = mapType;
    }

    public int getOpacity() {
        return opacity;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public AerisPointData getPointData() {
        return pointData;
    }

    public void setPointData(AerisPointData pointData) {
        this.pointData = pointData;
    }

    public AerisPolygonData getPolygonData() {
        return polygonData;
    }

    public void setPolygonData(AerisPolygonData polygonData) {
        this.polygonData = polygonData;
    }

    /**
     * True when the caller chose other AMP layers, so the animation must load anew.
     */
    public boolean getAmpLayersChanged() {
        return ampLayersChanged;
    }

    public void setAmpLayersChanged(boolean ampLayersChanged) {
        this.ampLayersChanged = ampLayersChanged;
    }

    public List<AerisAmpLayer> getActiveAmpLayers() {
        return aerisAMP.getActiveMapLayers();
    }

    public AerisAmp getAerisAMP() {
        return aerisAMP;
    }

    /**
     * Fills these options from the saved ones. Returns false, changing nothing, when none are
     * saved.
     */
    public boolean getMapPreferences(Context context) {
        SharedPreferences preferences =
                context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        // Only interval is checked as the sign of a save, because saveMapPreferences writes every
        // key in one apply.
        if (!preferences.contains("interval")) {
            return false;
        }
        // Each read falls back to the current field, so a missing key leaves that setting
        // unchanged.
        animationInterval = preferences.getInt("interval", animationInterval);
        animationStartOffset = preferences.getInt("startOffset", animationStartOffset);
        animationStopOffset = preferences.getInt("stopOffset", animationStopOffset);
        animationSpeed = preferences.getInt("speed", animationSpeed);
        // Enums are stored by name. A name with no matching constant makes valueOf throw
        // IllegalArgumentException, after the fields above have already changed.
        mapType = AerisMapView.AerisMapType.valueOf(
                preferences.getString("mapType", mapType.name()));
        opacity = preferences.getInt("opacity", opacity);
        pointData = AerisPointData.valueOf(preferences.getString("pointData", pointData.name()));
        polygonData = AerisPolygonData.valueOf(
                preferences.getString("polygonData", polygonData.name()));
        ampLayersChanged = preferences.getBoolean("ampLayersChanged", ampLayersChanged);
        return true;
    }

    public void saveMapPreferences(Context context) {
        // apply writes to disk in the background, but the in-memory preferences hold the new
        // values at once, so a following getMapPreferences reads them.
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putInt("interval", animationInterval)
                .putInt("startOffset", animationStartOffset)
                .putInt("stopOffset", animationStopOffset)
                .putInt("speed", animationSpeed)
                .putString("mapType", mapType.name())
                .putInt("opacity", opacity)
                .putString("pointData", pointData.name())
                .putString("polygonData", polygonData.name())
                .putBoolean("ampLayersChanged", ampLayersChanged)
                .apply();
    }
}
