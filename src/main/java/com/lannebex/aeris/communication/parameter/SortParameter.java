/*
 * A sort parameter, for example dt:-1 as in the warning defaults.
 */
package com.lannebex.aeris.communication.parameter;

public class SortParameter extends Parameter {
    public SortParameter(String sort) {
        super("sort", sort);
    }
}
