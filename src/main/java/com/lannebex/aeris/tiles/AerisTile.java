/*
 * Each constant's code, for example RADAR's "radar", fills the tile-code slot of the
 * AerisConstants URL formats.
 */
package com.lannebex.aeris.tiles;

/**
 * The tile layers, each with the code that goes into the tile URLs.
 */
public enum AerisTile {
    ADVISORIES("advisories"),
    CURRENTS("currents"),
    RADAR("radar"),
    SATELLITE("satellite");

    private final String code;

    AerisTile(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
