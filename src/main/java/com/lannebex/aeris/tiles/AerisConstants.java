/*
 * Process-wide singleton that holds the three service base addresses as mutable strings, plus two
 * String.format patterns for tile requests. Callers such as AerisAmp add their paths directly
 * after a base address, so each base must end with '/'. The tests point the tile and AMP bases at
 * a local service.
 */
package com.lannebex.aeris.tiles;

/**
 * The service's base addresses, which a caller sets before any request, and the tile URL formats
 * that follow the tile base address.
 */
public class AerisConstants {
    /**
     * Created eagerly when the class loads, so every caller shares the one instance and its
     * current addresses.
     */
    private static final AerisConstants instance = new AerisConstants();

    private String baseTileSecureUrl = "";
    private String baseAmpUrl = "";
    private String baseApiUrl = "";

    public static AerisConstants getInstance() {
        return instance;
    }

    public String getBaseTileSecureUrl() {
        return baseTileSecureUrl;
    }

    public void setBaseTileSecureUrl(String baseTileSecureUrl) {
        this.baseTileSecureUrl = baseTileSecureUrl;
    }

    public String getBaseAmpUrl() {
        return baseAmpUrl;
    }

    public void setBaseAmpUrl(String baseAmpUrl) {
        this.baseAmpUrl = baseAmpUrl;
    }

    public String getBaseApiUrl() {
        return baseApiUrl;
    }

    public void setBaseApiUrl(String baseApiUrl) {
        this.baseApiUrl = baseApiUrl;
    }

    /**
     * Client id, client secret, tile code.
     */
    public String getTimeFormat() {
        // With client id "id", secret "secret" and code "radar", this formats to
        // "id_secret/radar.json".
        return "%s_%s/%s.json";
    }

    /**
     * Client id, client secret, tile code, width, height, south-west latitude and longitude,
     * north-east latitude and longitude, time.
     */
    public String getAnimationTileFormat() {
        // The same layout AerisAmp uses for its static map URL; format it with Locale.ENGLISH so
        // the %f coordinates use '.'.
        return "%s_%s/%s/%dx%d/%f,%f,%f,%f/%s.png";
    }
}
