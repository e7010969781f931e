/*
 * Immutable description of one AMP layer. AerisAmp writes its id and opacity into the URL and uses
 * the id to replace layers.
 */
package com.lannebex.aeris.tiles;

/**
 * One layer of an AMP static map, drawn at its opacity (0 to 100).
 */
public class AerisAmpLayer {
    private final String layerId;
    private final String name;
    private final int opacity;

    public AerisAmpLayer(String layerId, String name, int opacity) {
        this.layerId = layerId;
        this.name = name;
        this.opacity = opacity;
    }

    public String getLayerId() {
        return layerId;
    }

    public int getOpacity() {
        return opacity;
    }
}
