package com.lannebex.aeris.maps.interfaces;

/**
 * Told the time of each animation frame that is shown.
 */
public interface AerisTileDisplayDelegate {
    /**
     * @param timestamp the frame's time, in seconds since the epoch
     */
    void displayTileTime(long timestamp);
}
