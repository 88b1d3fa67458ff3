/*
 * Kind of HTTP client behind a VigoSenderManager; OKHTTP3 is the only one.
 */
package com.velvinex.metrics.utils;

public enum SenderType {
    OKHTTP3
}
