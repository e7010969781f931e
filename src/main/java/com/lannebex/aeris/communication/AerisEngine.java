/*
 * Keeps one process-wide set of keys that requests read. initWithKeys stores them and the getters
 * return them, and each is null until that call.
 */
package com.lannebex.aeris.communication;

/**
 * Holds the keys that every request and tile URL carries. Call initWithKeys before any request.
 */
public class AerisEngine {
    /**
     * Created eagerly, so getInstance needs no locking.
     */
    private static final AerisEngine instance = new AerisEngine();

    private String clientId;
    private String clientSecret;
    private String appId;

    public static AerisEngine getInstance() {
        return instance;
    }

    public void initWithKeys(String clientId, String clientSecret, String appId) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.appId = appId;
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public String getAppId() {
        return appId;
    }
}
