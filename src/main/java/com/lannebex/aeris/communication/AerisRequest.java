/*
 * Builds a weather service request URL from an endpoint, an action and parameters, carrying the
 * client keys. The keys come from AerisEngine unless they are passed in. build joins the base API
 * URL, the endpoint path and the action. It then appends the parameters in order, the debug flag
 * and, last, the keys.
 */
package com.lannebex.aeris.communication;

import android.net.Uri;

import com.lannebex.aeris.communication.parameter.Parameter;
import com.lannebex.aeris.tiles.AerisConstants;

/**
 * A request to the weather service: build() gives its URL, made of the API base address, the
 * endpoint's path, the action, the parameters and the keys.
 */
public class AerisRequest extends UrlBuilder {
    private final String appId;
    private final Endpoint endpoint;
    private final Action action;
    private final Parameter[] parameters;
    private boolean debug;

    public AerisRequest(Endpoint endpoint, Action action, Parameter[] parameters) {
        // Reads the keys at construction, so initWithKeys must already have run. Later changes to
        // AerisEngine do not reach this request.
        this(AerisEngine.getInstance().getClientId(),
                AerisEngine.getInstance().getClientSecret(),
                AerisEngine.getInstance().getAppId(),
                endpoint, action, parameters);
    }

    public AerisRequest(String clientId, String clientSecret, String appId,
                        Endpoint endpoint, Action action, Parameter[] parameters) {
        // Overwrites the keys that UrlBuilder copied from AerisEngine, so the passed ones are
        // used.
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.appId = appId;
        this.endpoint = endpoint;
        this.action = action;
        this.parameters = parameters;
    }

    public AerisRequest withDebugOutput(boolean debug) {
        this.debug = debug;
        return this;
    }

    @Override
    public String build() {
        // Plain concatenation, so the base URL needs a trailing slash. A base ending in api/ with
        // PLACES and SEARCH gives api/places/search.
        Uri.Builder uri = Uri.parse(AerisConstants.getInstance().getBaseApiUrl()
                + endpoint.getCode() + "/" + action.getCode()).buildUpon();
        // Appended in array order and encoded by Uri.Builder. Duplicate names stay as repeated
        // keys.
        for (Parameter parameter : parameters) {
            uri.appendQueryParameter(parameter.getName(), parameter.getValue());
        }
        if (debug) {
            uri.appendQueryParameter("debug", "true");
        }
        return uri.appendQueryParameter("client_id", clientId)
                .appendQueryParameter("client_secret", clientSecret)
                .appendQueryParameter("app_id", appId)
                .build().toString();
    }
}
