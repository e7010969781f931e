/*
 * Plain mutable flags that AerisPermissionsBuilder fills in. Every boolean starts false, so
 * anything no builder call allows stays denied. The fields are public final references: the flag
 * objects can't be replaced, but any holder can still change their flags.
 */
package com.lannebex.aeris.model;

/**
 * What the map options may offer: the interactive tile layers, each point type and the advisory
 * polygons. AerisPermissionsBuilder sets them; everything is denied until then.
 */
public class AerisPermissions {

    public static class Permission {
        public boolean allow;
    }

    /**
     * allow is set once any interactive layer is chosen, the flags say which.
     */
    public static class InteractivePermission extends Permission {
        public boolean advisories;
        public boolean currents;
        public boolean radar;
        public boolean base;
        public boolean satellite;
    }

    /**
     * Holds both the switch for interactive layers and the per-layer flags; the point and polygon
     * permissions each carry a single allow flag.
     */
    public final InteractivePermission interactive = new InteractivePermission();
    public final Permission lightning = new Permission();
    public final Permission stormcells = new Permission();
    public final Permission stormreports = new Permission();
    public final Permission earthquakes = new Permission();
    public final Permission fires = new Permission();
    public final Permission records = new Permission();
    public final Permission advisories = new Permission();
}
