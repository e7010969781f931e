/*
 * A query parameter that carries the given text unchanged.
 */
package com.lannebex.aeris.communication.parameter;

public class QueryParameter extends Parameter {
    public QueryParameter(String query) {
        super("query", query);
    }
}
