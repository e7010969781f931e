/*
 * Turns a reply's response array into AerisDataJSON wrappers, one per entry, in array order.
 * fromJSON throws JSONException when "response" is missing or isn't an array, or when an entry
 * isn't an object. An empty array gives an empty list.
 */
package com.lannebex.aeris.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A service reply: its response list, {"response": [...]}.
 */
public class AerisResponse {
    private final List<AerisDataJSON> listOfResponse = new ArrayList<AerisDataJSON>();

    public static AerisResponse fromJSON(JSONObject json) throws JSONException {
        AerisResponse response = new AerisResponse();
        JSONArray entries = json.getJSONArray("response");
        for (int i = 0; i < entries.length(); i++) {
            response.listOfResponse.add(new AerisDataJSON(entries.getJSONObject(i)));
        }
        return response;
    }

    public List<AerisDataJSON> getListOfResponse() {
        // Returns the live list, so changes made by a caller show up here.
        return listOfResponse;
    }
}
