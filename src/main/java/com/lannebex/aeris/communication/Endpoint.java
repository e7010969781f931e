/*
 * Wraps an EndpointType and gives its path, such as droughts/monitor, to AerisRequest.
 */
package com.lannebex.aeris.communication;

public class Endpoint {
    private final EndpointType type;

    public Endpoint(EndpointType type) {
        this.type = type;
    }

    public String getCode() {
        return type.getCode();
    }
}
