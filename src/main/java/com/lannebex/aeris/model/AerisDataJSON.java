/*
 * Holds one raw JSON object from a reply; PlacesResponse reads its fields from it.
 */
package com.lannebex.aeris.model;

import org.json.JSONObject;

/**
 * One entry of a service reply's response list.
 */
public class AerisDataJSON {
    public final JSONObject json;

    public AerisDataJSON(JSONObject json) {
        this.json = json;
    }
}
