/*
 * One filter value, GEO_POLY. getCode gives the text that a filter parameter carries.
 */
package com.lannebex.aeris.communication;

/**
 * Values of a request's filter parameter.
 */
public enum Filter {
    GEO_POLY("geopoly");

    private final String code;

    Filter(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
