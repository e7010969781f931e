/*
 * One shared instance, made lazily under a lock, gives every map view the same permissions,
 * default point parameters and fixed animation limits. The permissions can be replaced. The
 * defaults object stays the same for the life of the process.
 */
package com.lannebex.aeris.maps;

import android.content.Context;

import com.lannebex.aeris.model.AerisPermissions;

/**
 * The map settings shared by every map view: what the map options may offer, the default point
 * parameters and the animation limits.
 */
public class AerisMapsEngine {
    private static AerisMapsEngine instance;

    private AerisPermissions aerisMapOptionsPermissions = new AerisPermissions();
    private final AerisMapsDefaultPointParameters defaultPointParameters =
            new AerisMapsDefaultPointParameters();

    public static synchronized AerisMapsEngine getInstance(Context context) {
        // The method is synchronized, so two threads on first use cannot create two instances.
        if (instance == null) {
            instance = new AerisMapsEngine();
        }
        return instance;
    }

    public AerisPermissions getAerisMapOptionsPermissions() {
        return aerisMapOptionsPermissions;
    }

    /**
     * Takes the permissions that MapOptionsActivityBuilder built.
     */
    public void setAerisMapOptionsPermissions(AerisPermissions permissions) {
        this.aerisMapOptionsPermissions = permissions;
    }

    public AerisMapsDefaultPointParameters getDefaultPointParameters() {
        return defaultPointParameters;
    }

    /**
     * Milliseconds a frame is shown, at the fastest.
     */
    public int getMinAnimationSpeed() {
        // Speeds are milliseconds per frame, so 100 is the fastest and 1000 the slowest. The 500
        // default matches AerisMapOptions.
        return 100;
    }

    public int getMaxAnimationSpeed() {
        return 1000;
    }

    public int getDefaultAnimationSpeed() {
        return 500;
    }

    /**
     * The most frames a tile animation loads.
     */
    public int getAnimationTilesToLoad() {
        return 10;
    }
}
