/*
 * Collects grants into one AerisPermissions that is created with the builder and handed out by
 * build. Each with* call sets flags on that same object, so the order of calls doesn't matter and
 * repeating a call changes nothing.
 */
package com.lannebex.aeris.model;

/**
 * Each with* call allows one thing and returns this for chaining.
 */
public class AerisPermissionsBuilder {
    /**
     * The only instance this builder ever returns; a with* call made after build changes the
     * object already handed out.
     */
    private final AerisPermissions permissions = new AerisPermissions();

    public AerisPermissionsBuilder withInteractive(boolean advisories,
                                                   boolean currents,
                                                   boolean radar,
                                                   boolean base,
                                                   boolean satellite) {
        // allow becomes true even when all five layer flags are false, so the interactive section
        // is enabled with no layers chosen.
        permissions.interactive.allow = true;
        permissions.interactive.advisories = advisories;
        permissions.interactive.currents = currents;
        permissions.interactive.radar = radar;
        permissions.interactive.base = base;
        permissions.interactive.satellite = satellite;
        return this;
    }

    public AerisPermissionsBuilder withLightning() {
        permissions.lightning.allow = true;
        return this;
    }

    public AerisPermissionsBuilder withStormcells() {
        permissions.stormcells.allow = true;
        return this;
    }

    public AerisPermissionsBuilder withStormreports() {
        permissions.stormreports.allow = true;
        return this;
    }

    public AerisPermissionsBuilder withEarthquakes() {
        permissions.earthquakes.allow = true;
        return this;
    }

    public AerisPermissionsBuilder withFires() {
        permissions.fires.allow = true;
        return this;
    }

    public AerisPermissionsBuilder withRecords() {
        permissions.records.allow = true;
        return this;
    }

    public AerisPermissionsBuilder withAdvisories() {
        permissions.advisories.allow = true;
        return this;
    }

    /**
     * Returns the shared instance rather than a copy, so two build calls on one builder give the
     * same object.
     */
    public AerisPermissions build() {
        return permissions;
    }
}
