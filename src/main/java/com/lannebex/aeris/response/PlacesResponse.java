/*
 * Reads the parts of one place entry on demand from the wrapped JSON. The constructor parses
 * nothing, so a missing "loc", "place" or "profile" only raises JSONException when its getter is
 * called.
 */
package com.lannebex.aeris.response;

import com.lannebex.aeris.model.AerisDataJSON;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One place of a places reply: {"loc": {...}, "place": {...}, "profile": {"tzoffset": seconds}}.
 */
public class PlacesResponse {
    private final JSONObject json;

    public static class Profile {
        public Long tzoffset;
    }

    public PlacesResponse(AerisDataJSON data) {
        this.json = data.json;
    }

    public JSONObject getLocation() throws JSONException {
        return json.getJSONObject("loc");
    }

    public JSONObject getPlace() throws JSONException {
        return json.getJSONObject("place");
    }

    /**
     * Builds a new Profile on every call; it is never cached.
     */
    public Profile getProfile() throws JSONException {
        Profile profile = new Profile();
        profile.tzoffset = json.getJSONObject("profile").getLong("tzoffset");
        return profile;
    }
}
