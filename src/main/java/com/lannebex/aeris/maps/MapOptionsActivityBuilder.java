/*
 * Builds an AerisPermissions object by turning tile, point and polygon selections into calls on a
 * single AerisPermissionsBuilder. Each with method adds to that same builder and returns this, so
 * calls chain in any order. build then returns whatever the builder has gathered.
 */
package com.lannebex.aeris.maps;

import com.lannebex.aeris.model.AerisPermissions;
import com.lannebex.aeris.model.AerisPermissionsBuilder;
import com.lannebex.aeris.tiles.AerisPointData;
import com.lannebex.aeris.tiles.AerisPolygonData;

public class MapOptionsActivityBuilder {
    private AerisPermissionsBuilder builder;

    public MapOptionsActivityBuilder() {
        builder = new AerisPermissionsBuilder();
    }

    public MapOptionsActivityBuilder withAllTiles() {
        this.builder.withInteractive(true, true, true, true, true);
        return this;
    }

    public MapOptionsActivityBuilder withTiles(boolean advisories,
                                               boolean currents,
                                               boolean radar,
                                               boolean satellite) {

        // The fourth flag is always true, whatever the caller passes, so it matches withAllTiles
        // in that position; only the other four flags come from the arguments.
        this.builder.withInteractive(advisories, currents, radar, true, satellite);
        return this;
    }

    public MapOptionsActivityBuilder withPoints(AerisPointData... points) {

        for (AerisPointData point : points) {
            // Each listed point type turns on one matching builder option; a type with no case
            // here is ignored, and a repeated type repeats the same call.
            switch (point) {
                case LIGHTNING_STRIKES:
                    this.builder.withLightning();
                    break;
                case STORM_CELLS:
                    this.builder.withStormcells();
                    break;
                case STORM_REPORTS:
                    this.builder.withStormreports();
                    break;
                case EARTHQUAKES:
                    this.builder.withEarthquakes();
                    break;
                case FIRE:
                    this.builder.withFires();
                    break;
                case RECORDS:
                    this.builder.withRecords();
                    break;
            }
        }
        return this;
    }

    public MapOptionsActivityBuilder withAllPoints() {
        this.builder
                .withFires()
                .withLightning()
                .withStormcells()
                .withStormreports()
                .withEarthquakes()
                .withRecords();

        return this;
    }

    public MapOptionsActivityBuilder withAllPolygons() {
        this.builder.withAdvisories();
        return this;
    }

    public MapOptionsActivityBuilder withPolygons(AerisPolygonData... polygons) {
        for (AerisPolygonData polygon : polygons) {
            // Only WARNINGS enables anything, mapping to advisories, so withPolygons(WARNINGS) has
            // the same effect as withAllPolygons and other values are skipped.
            if (polygon == AerisPolygonData.WARNINGS) {
                this.builder.withAdvisories();
            }
        }
        return this;
    }

    public AerisPermissions build() {
        return builder.build();
    }
}
