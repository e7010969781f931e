/*
 * Names the request actions. getCode gives the path segment that AerisRequest puts after the
 * endpoint, as in places/search.
 */
package com.lannebex.aeris.communication;

/**
 * The action of a request, the path part that follows the endpoint.
 */
public enum Action {
    SEARCH("search"),
    CLOSEST("closest");

    private final String code;

    Action(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
