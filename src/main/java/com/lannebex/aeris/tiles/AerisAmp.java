/*
 * Builds and fetches one AMP static-map image. A caller sets the layers, bounding box, pixel size
 * and time offset through setters. buildStaticMapUrlWithBoundingBox then formats them with the
 * engine's client keys after the AMP base address, and getBitmapFromAMP downloads that URL and
 * decodes it. Layers keep their insertion order and are unique by id. latLng and zoom are stored
 * for callers but never enter the URL.
 */
package com.lannebex.aeris.tiles;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lannebex.aeris.communication.AerisEngine;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * An AMP static map request: its layers, the map's position and size, and the time offset,
 * "current" or a UTC time yyyyMMddHHmmss.
 */
public class AerisAmp {
    /**
     * The order of this list is the order of the layers in the URL.
     */
    private final List<AerisAmpLayer> activeMapLayers = new ArrayList<AerisAmpLayer>();
    private LatLng latLng;
    private int zoom;
    /**
     * Starts at "current"; in AnimationControllerTest a LoadTileAnimationTask run leaves it set to
     * the frame time it loaded.
     */
    private String timeOffset = "current";
    private LatLngBounds boundingBox;
    private int mapWidth;
    private int mapHeight;

    public List<AerisAmpLayer> getActiveMapLayers() {
        return activeMapLayers;
    }

    /**
     * Adds the layer, in place of an active one with the same id.
     */
    public void setLayer(AerisAmpLayer layer) {
        // Matches on layer id, so a replaced layer keeps its original position and only its
        // opacity or name changes.
        for (int i = 0; i < activeMapLayers.size(); i++) {
            if (activeMapLayers.get(i).getLayerId().equals(layer.getLayerId())) {
                activeMapLayers.set(i, layer);
                return;
            }
        }
        activeMapLayers.add(layer);
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public int getZoom() {
        return zoom;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    public void setTimeOffset(String timeOffset) {
        this.timeOffset = timeOffset;
    }

    public void setBoundingBox(LatLngBounds boundingBox) {
        this.boundingBox = boundingBox;
    }

    public void setMapWidth(int mapWidth) {
        this.mapWidth = mapWidth;
    }

    public void setMapHeight(int mapHeight) {
        this.mapHeight = mapHeight;
    }

    /**
     * The AMP base address, the keys, the layers with their opacity, the size, the bounding box
     * (south-west then north-east corner) and the time offset.
     */
    public String buildStaticMapUrlWithBoundingBox() {
        // Joins the layers as id:opacity pairs separated by commas; radar at 80 followed by a
        // layer "alerts" at 50 gives "radar:80,alerts:50".
        StringBuilder layers = new StringBuilder();
        for (AerisAmpLayer layer : activeMapLayers) {
            if (layers.length() > 0) {
                layers.append(',');
            }
            layers.append(layer.getLayerId()).append(':').append(layer.getOpacity());
        }
        AerisEngine engine = AerisEngine.getInstance();
        // Locale.ENGLISH keeps '.' as the decimal point, so the commas between coordinates stay
        // unambiguous; %f writes six decimals, so latitude 40 becomes "40.000000". boundingBox
        // must be set first or this dereference throws NullPointerException.
        return AerisConstants.getInstance().getBaseAmpUrl() + String.format(Locale.ENGLISH,
                "%s_%s/%s/%dx%d/%f,%f,%f,%f/%s.png",
                engine.getClientId(),
                engine.getClientSecret(),
                layers,
                mapWidth,
                mapHeight,
                boundingBox.southwest.latitude,
                boundingBox.southwest.longitude,
                boundingBox.northeast.latitude,
                boundingBox.northeast.longitude,
                timeOffset);
    }

    /**
     * The stream is closed by try-with-resources even when decoding fails. decodeStream returns
     * null instead of throwing when the bytes aren't an image.
     */
    public Bitmap getBitmapFromAMP(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
