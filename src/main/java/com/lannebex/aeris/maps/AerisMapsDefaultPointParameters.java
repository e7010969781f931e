/*
 * Holds one shared ParameterBuilder for warning requests and a debug flag. The builder starts with
 * a query of three type: terms, a sort of dt:-1 and a limit of 100. getWarningParameters hands out
 * that same builder, so a with* call on it changes the defaults for every later caller.
 */
package com.lannebex.aeris.maps;

import com.lannebex.aeris.communication.parameter.LimitParameter;
import com.lannebex.aeris.communication.parameter.ParameterBuilder;
import com.lannebex.aeris.communication.parameter.QueryParameter;
import com.lannebex.aeris.communication.parameter.SortParameter;

/**
 * The parameters that point and polygon requests get by default, and the debug flag.
 */
public class AerisMapsDefaultPointParameters {
    private boolean debugEnabled;
    private final ParameterBuilder warningParameters = new ParameterBuilder(
            new QueryParameter("type:FF.W;type:TO.W;type:SV.W"),
            new SortParameter("dt:-1"),
            new LimitParameter(100));

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public void setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }

    public ParameterBuilder getWarningParameters() {
        return warningParameters;
    }
}
