package com.lannebex.aeris.maps;

/**
 * Interface for the compass which points north
 */
public interface Compass {

    /**
     * This is called with each new reading the compass should show.
     */
    public void updateData(float newData);
}
