package com.as.easyhttp;

/** The status and body of an HTTP reply. */
public final class HttpResponse {

    private final int statusCode;
    private final Object body;

    HttpResponse(int statusCode, Object body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public Object getBody() {
        return body;
    }
}
