package com.velvinex.metrics;

/**
 * Result of one request: the HTTP status, or -1 when the request failed, and the body's bytes or
 * null.
 */
public class VigoResponse {
    final int code;
    final byte[] body;

    public VigoResponse(int code, byte[] body) {
        this.code = code;
        this.body = body;
    }
}
