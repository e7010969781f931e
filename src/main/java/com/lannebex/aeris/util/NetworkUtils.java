/*
 * Both entry points share read. It opens an HttpURLConnection, asks for gzip when told to, and
 * unzips only when the reply says it is gzip-encoded. It then reads the body as UTF-8 text and
 * parses it as one JSON object. getJSON turns any failure into null; getJSONZipped passes
 * IOException and JSONException on to its caller.
 */
package com.lannebex.aeris.util;

import com.lannebex.aeris.communication.AerisRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

/**
 * Fetches JSON from the service. Call it off the main thread.
 */
public class NetworkUtils {

    /**
     * Returns null when the fetch or the parse fails.
     */
    public static JSONObject getJSON(URL url) {
        try {
            // Never asks for gzip, though read still unzips if the server sends gzip anyway.
            return read(url, false);
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    /**
     * Zipped asks the service for a gzip reply, which is unzipped here.
     */
    public static JSONObject getJSONZipped(AerisRequest request, boolean zipped)
            throws IOException, JSONException {
        return read(new URL(request.build()), zipped);
    }

    private static JSONObject read(URL url, boolean zipped) throws IOException, JSONException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        if (zipped) {
            connection.setRequestProperty("Accept-Encoding", "gzip");
        }
        InputStream in = connection.getInputStream();
        // Checks the reply's header rather than the zipped flag, because the server may ignore the
        // request and answer uncompressed.
        if ("gzip".equals(connection.getContentEncoding())) {
            in = new GZIPInputStream(in);
        }
        StringBuilder json = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
            // readLine strips line endings; a '\n' is added back, which leaves the JSON meaning
            // unchanged.
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                json.append(line).append('\n');
            }
        } finally {
            // Disconnects in finally so the connection is released even when reading throws;
            // parsing runs only after the body is fully read.
            connection.disconnect();
        }
        // Throws JSONException when the body isn't a single JSON object, for example an empty body
        // or an array.
        return new JSONObject(json.toString());
    }
}
