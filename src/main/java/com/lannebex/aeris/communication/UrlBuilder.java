/*
 * Copies the client keys from AerisEngine as each builder is made, before the subclass constructor
 * body runs. Subclasses implement build.
 */
package com.lannebex.aeris.communication;

/**
 * Base of the URL builders. The keys are taken from AerisEngine when the builder is made.
 */
public abstract class UrlBuilder {
    protected String clientId = AerisEngine.getInstance().getClientId();
    protected String clientSecret = AerisEngine.getInstance().getClientSecret();

    public abstract String build();
}
