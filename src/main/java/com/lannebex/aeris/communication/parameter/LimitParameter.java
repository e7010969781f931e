/*
 * A limit parameter that writes the number in decimal, such as 100.
 */
package com.lannebex.aeris.communication.parameter;

public class LimitParameter extends Parameter {
    public LimitParameter(int limit) {
        super("limit", String.valueOf(limit));
    }
}
