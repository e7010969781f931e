/*
 * Callback that receives the shown frame's index and the total frame count.
 */
package com.lannebex.aeris.maps.interfaces;

/**
 * Told which animation frame is shown.
 */
public interface AerisTileStepDelegate {
    void onTileStep(int index, int count);
}
