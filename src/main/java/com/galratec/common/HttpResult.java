/*
 * Carries the outcome of an outside HTTP call as plain serializable fields, with no logic beyond
 * get and set.
 */
package com.galratec.common;

/**
 * Outcome of an outside HTTP call: success, message, status code and reply.
 */
public class HttpResult implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Until they are set, success is false and responseCode is 0, so a result that was never
     * filled in reads as a failure.
     */
    private boolean success;
    private String message;
    private int responseCode;
    /**
     * response and body are separate strings, and each is null until set.
     */
    private String response;
    private String body;

    public final boolean isSuccess() {
        return success;
    }

    public final void setSuccess(boolean success) {
        this.success = success;
    }

    public final String getMessage() {
        return message;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final int getResponseCode() {
        return responseCode;
    }

    public final void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public final String getResponse() {
        return response;
    }

    public final void setResponse(String response) {
        this.response = response;
    }

    public final String getBody() {
        return body;
    }

    public final void setBody(String body) {
        this.body = body;
    }

    /**
     * The status code of the reply.
     */
    public final int getResponseId() {
        // Reads the same field as getResponseCode, so both always return the same value.
        return responseCode;
    }
}
