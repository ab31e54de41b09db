package com.norrenia.core.network;

import android.text.TextUtils;

import com.norrenia.core.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class JsonHelper {

    /**
     * GETs url, with the token in the "token" header when there is one, and returns the body as
     * JSON. Blocks: call it off the main thread. Any HTTP status but 200 is an ApiException.
     */
    public static JSONObject httpGetJson(String url, String token) throws ApiException {
        return httpJson("GET", url, token);
    }

    /** As httpGetJson, with another method (POST, DELETE) and no body. */
    public static JSONObject httpJson(String method, String url, String token) throws ApiException {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (!TextUtils.isEmpty(token)) {
                connection.setRequestProperty("token", token);
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new ApiException("HTTP " + code + " from " + url, null);
            }
            try (InputStream in = connection.getInputStream()) {
                return new JSONObject(new String(readAll(in), StandardCharsets.UTF_8));
            }
        } catch (IOException | JSONException e) {
            throw new ApiException(e.toString(), e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
