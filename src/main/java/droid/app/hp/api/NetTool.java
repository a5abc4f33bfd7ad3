/*
 * Sends GET or POST requests with the parameters form-encoded in UTF-8 and returns the whole
 * response body decoded as UTF-8. doGet appends the encoded query to the URL and doPost writes it
 * as the request body. Both set 30-second connect and read timeouts and pass the connection to
 * read. read turns any status other than 200 into an IOException and disconnects in every case.
 */
package droid.app.hp.api;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Plain HTTP calls to the platform's web services: form parameters, UTF-8, body returned as text.
 */
public class NetTool {

    private static final int TIMEOUT_MS = 30 * 1000;

    public static String doGet(String url, Map<String, String> params) throws IOException {
        String query = encode(params);
        // Adds "?" or "&" depending on whether the URL already has a query, e.g. base "s?x=1" with
        // y=2 gives "s?x=1&y=2"; an empty or null map leaves the URL unchanged.
        String fullUrl = query.length() == 0 ? url : url + (url.contains("?") ? "&" : "?") + query;
        HttpURLConnection conn = (HttpURLConnection) new URL(fullUrl).openConnection();
        conn.setConnectTimeout(TIMEOUT_MS);
        conn.setReadTimeout(TIMEOUT_MS);
        conn.setRequestMethod("GET");
        return read(conn);
    }

    public static String doPost(String url, Map<String, String> params) throws IOException {
        // Encoded before the connection is opened, so an encoding failure leaves no connection
        // behind.
        byte[] body = encode(params).getBytes("UTF-8");
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(TIMEOUT_MS);
        conn.setReadTimeout(TIMEOUT_MS);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        OutputStream out = conn.getOutputStream();
        try {
            out.write(body);
        } finally {
            out.close();
        }
        return read(conn);
    }

    private static String encode(Map<String, String> params) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // Null values are sent as empty, e.g. a=null encodes to "a="; URLEncoder turns
                // spaces into "+", as form encoding expects.
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue() != null ? entry.getValue() : "", "UTF-8"));
            }
        }
        return sb.toString();
    }

    private static String read(HttpURLConnection conn) throws IOException {
        try {
            // Any other code, e.g. 404, becomes IOException("HTTP 404") and no body is read.
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code);
            }
            InputStream in = conn.getInputStream();
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, n);
                }
                // All bytes are collected before decoding, so a multi-byte UTF-8 character split
                // between two reads still decodes correctly.
                return bytes.toString("UTF-8");
            } finally {
                in.close();
            }
        } finally {
            // Runs after success and failure alike.
            conn.disconnect();
        }
    }
}
