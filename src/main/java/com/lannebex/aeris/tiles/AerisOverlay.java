/*
 * Lets the overlay enums, such as AerisPointData, be listed and stored by display name.
 */
package com.lannebex.aeris.tiles;

/**
 * What the point and polygon overlays share: the name the map options show and save.
 */
public interface AerisOverlay {
    String getName();
}
