/*
 * Makes HTTP calls for outside services. get and request open the connection, send the headers and
 * an optional UTF-8 body, and readResponse turns the status and body into an HttpResult, counting
 * 200 to 299 as success. buildQueryString builds the encoded query string to add to a URL.
 */
package com.as.common.utils;

import com.galratec.common.HttpResult;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Plain HTTP calls for the outside services; the reply body and status go into an HttpResult,
 * a status of 200 to 299 counting as success.
 */
public final class HttpUtils {

    private HttpUtils() {
    }

    /**
     * Sends no body, so no output stream is opened.
     */
    public static HttpResult get(String url, Map<String, String> headers) {
        return request(url, "GET", null, headers);
    }

    /**
     * The headers map must not be null; each entry becomes a request property.
     */
    public static HttpResult request(String url, String method, String body, Map<String, String> headers) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod(method);
            headers.forEach(conn::setRequestProperty);
            // Only with a body does the connection switch to output mode and send it.
            if (body != null) {
                conn.setDoOutput(true);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            return readResponse(conn);
        } catch (IOException e) {
            HttpResult result = new HttpResult();
            result.setMessage(e.getMessage());
            return result;
        }
    }

    public static HttpResult readResponse(HttpURLConnection conn) throws IOException {
        HttpResult result = new HttpResult();
        // Reading the status sends the request if it has not gone out yet.
        int status = conn.getResponseCode();
        result.setResponseCode(status);
        result.setSuccess(status >= 200 && status < 300);
        // Error replies are read from the error stream, which can be null and then leaves the body
        // null.
        try (InputStream in = result.isSuccess() ? conn.getInputStream() : conn.getErrorStream()) {
            result.setBody(in == null ? null : new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        // The response field gets the same text as the body.
        result.setResponse(result.getBody());
        return result;
    }

    /**
     * "?name=value&..." with names and values URL-encoded; empty for no parameters.
     */
    public static String buildQueryString(Map<String, String> params) {
        // For example {"a b": "1&2"} gives "?a+b=1%262"; pairs follow the map's iteration order.
        return params.isEmpty() ? "" : params.entrySet().stream()
                .map(e -> URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8) + "=" + URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8))
                .collect(Collectors.joining("&", "?", ""));
    }
}
