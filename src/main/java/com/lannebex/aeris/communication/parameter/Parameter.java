/*
 * An immutable name and value pair. AerisRequest.build appends each pair as one encoded query
 * entry.
 */
package com.lannebex.aeris.communication.parameter;

/**
 * A name and a value in a request's query string.
 */
public class Parameter {
    private final String name;
    private final String value;

    public Parameter(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
