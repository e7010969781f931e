/*
 * Immutable pairing of a decoded frame bitmap with its time in epoch seconds; AerisAnimationInfo
 * extends it.
 */
package com.lannebex.aeris.tiles;

import android.graphics.Bitmap;

/**
 * One animation frame and its time, in seconds since the epoch.
 */
public class AerisAmpAnimationInfo {
    private final Bitmap bitmap;
    private final long timestamp;

    public AerisAmpAnimationInfo(Bitmap bitmap, long timestamp) {
        this.bitmap = bitmap;
        this.timestamp = timestamp;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
