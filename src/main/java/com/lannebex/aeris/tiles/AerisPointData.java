/*
 * The point overlays, each with the display name that getName returns. RequestsTest passes
 * LIGHTNING_STRIKES and FIRE to MapOptionsActivityBuilder.withPoints and finds lightning and fires
 * allowed.
 */
package com.lannebex.aeris.tiles;

public enum AerisPointData implements AerisOverlay {
    NONE("None"),
    LIGHTNING_STRIKES("Lightning Strikes"),
    STORM_CELLS("Storm Cells"),
    STORM_REPORTS("Storm Reports"),
    EARTHQUAKES("Earthquakes"),
    FIRE("Fires"),
    RECORDS("Records");

    private final String name;

    AerisPointData(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
