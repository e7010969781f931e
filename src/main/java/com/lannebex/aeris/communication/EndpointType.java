/*
 * Maps each endpoint to its path under the API base URL. Some paths contain a slash, such as
 * convective/outlook, and AerisRequest.build inserts them as given.
 */
package com.lannebex.aeris.communication;

/**
 * The endpoints of the weather service, each with its path.
 */
public enum EndpointType {
    ADVISORIES("advisories"),
    CONVECTIVE_OUTLOOK("convective/outlook"),
    DROUGHTS_MONITOR("droughts/monitor"),
    FIRES_OUTLOOK("fires/outlook"),
    PLACES("places");

    private final String code;

    EndpointType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
