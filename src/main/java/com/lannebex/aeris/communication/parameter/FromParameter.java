/*
 * A parameter named from that carries the given text unchanged.
 */
package com.lannebex.aeris.communication.parameter;

public class FromParameter extends Parameter {
    public FromParameter(String from) {
        super("from", from);
    }
}
