/*
 * Adds the tile layer and its TileTimeInfo entry to a frame, so callers can tell which time-list
 * entry produced each bitmap.
 */
package com.lannebex.aeris.tiles;

import android.graphics.Bitmap;

/**
 * One tile animation frame, with the entry of the time list it was loaded for.
 */
public class AerisAnimationInfo extends AerisAmpAnimationInfo {
    private final TileTimeInfo timeInfo;
    private final AerisTile tile;

    public AerisAnimationInfo(Bitmap bitmap, TileTimeInfo timeInfo, AerisTile tile) {
        // The frame time is copied out of timeInfo, so timeInfo must not be null.
        super(bitmap, timeInfo.timestamp);
        this.timeInfo = timeInfo;
        this.tile = tile;
    }

    public TileTimeInfo getTimeInfo() {
        return timeInfo;
    }

    public AerisTile getTile() {
        return tile;
    }
}
