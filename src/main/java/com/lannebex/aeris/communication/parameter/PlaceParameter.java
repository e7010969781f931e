/*
 * A p parameter of latitude and longitude with six decimals each. Locale.ENGLISH keeps the decimal
 * point a dot, so 45, -93 gives 45.000000,-93.000000.
 */
package com.lannebex.aeris.communication.parameter;

import java.util.Locale;

public class PlaceParameter extends Parameter {
    public PlaceParameter(float lat, float lng) {
        super("p", String.format(Locale.ENGLISH, "%f,%f", lat, lng));
    }
}
