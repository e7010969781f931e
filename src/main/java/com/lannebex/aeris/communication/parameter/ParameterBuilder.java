/*
 * Gathers query parameters in insertion order and turns them into the array that AerisRequest
 * takes.
 */
package com.lannebex.aeris.communication.parameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Collects the parameters of a request. Each with* call adds one and returns this for chaining.
 */
public class ParameterBuilder {
    private final List<Parameter> parameters = new ArrayList<Parameter>();

    public ParameterBuilder(Parameter... parameters) {
        // Copies the starting parameters into this builder's own list, so later with* calls leave
        // the caller's array unchanged.
        this.parameters.addAll(Arrays.asList(parameters));
    }

    /**
     * A second call adds a second filter entry; it does not replace the first.
     */
    public ParameterBuilder withFilter(String filter) {
        parameters.add(new Parameter("filter", filter));
        return this;
    }

    public ParameterBuilder withSort(String sort) {
        parameters.add(new SortParameter(sort));
        return this;
    }

    public ParameterBuilder withFrom(String from) {
        parameters.add(new FromParameter(from));
        return this;
    }

    /**
     * Adds this builder's parameters to the given one.
     */
    public void attachParametersToBuilder(ParameterBuilder builder) {
        // Copies into the other builder's list. The two lists stay separate afterwards but share
        // the Parameter objects.
        builder.parameters.addAll(parameters);
    }

    public Parameter[] build() {
        // Returns a new array on each call.
        return parameters.toArray(new Parameter[0]);
    }
}
