/*
 * Collects a URL, headers, encoded query parameters and an optional body. execute then sends them
 * with the JDK HttpClient and blocks until the reply. Whether a body was set picks POST or GET.
 * Connection failures and interrupts come back as an HttpResponse with status -1 instead of an
 * exception.
 */
package com.as.easyhttp;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A plain HTTP call: a GET with query parameters, or a POST of a body once a body is given.
 */
public final class HttpRequest {

    private final String url;
    private final Map<String, String> headers = new LinkedHashMap<>();
    /**
     * Holds the encoded query string, which starts empty. execute appends it to the URL as it
     * stands.
     */
    private final StringBuilder query = new StringBuilder();
    private String body;

    private HttpRequest(String url) {
        this.url = url;
    }

    public static HttpRequest create(String url) {
        return new HttpRequest(url);
    }

    public HttpRequest body(String body) {
        this.body = body;
        return this;
    }

    public HttpRequest header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public HttpRequest param(String name, String value) {
        // The first parameter opens the query with "?" and later ones with "&". Name and value are
        // URL-encoded as UTF-8, so param("q","a b") then param("n","1") gives "?q=a+b&n=1".
        query.append(query.length() == 0 ? "?" : "&").append(URLEncoder.encode(name, StandardCharsets.UTF_8))
                .append('=').append(URLEncoder.encode(value, StandardCharsets.UTF_8));
        return this;
    }

    /**
     * Sends the request; the reply body comes as text. A failed connection gives status -1 and
     * the error as body.
     */
    public HttpResponse execute(Class<?> bodyType) {
        java.net.http.HttpRequest.Builder request = java.net.http.HttpRequest.newBuilder(URI.create(url + query));
        headers.forEach(request::header);
        // Any non-null body, even an empty string, turns the call into a POST.
        request.method(body == null ? "GET" : "POST", body == null ? java.net.http.HttpRequest.BodyPublishers.noBody()
                : java.net.http.HttpRequest.BodyPublishers.ofString(body));
        try {
            // A new client is made on each call, and send waits for the whole reply, read as a
            // string.
            java.net.http.HttpResponse<String> reply = HttpClient.newHttpClient().send(request.build(),
                    java.net.http.HttpResponse.BodyHandlers.ofString());
            return new HttpResponse(reply.statusCode(), reply.body());
        } catch (IOException ex) {
            return new HttpResponse(-1, ex.toString());
        } catch (InterruptedException ex) {
            // Re-sets the interrupt flag that catching InterruptedException cleared, so callers
            // can still see it.
            Thread.currentThread().interrupt();
            return new HttpResponse(-1, ex.toString());
        }
    }
}
