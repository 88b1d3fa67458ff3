/*
 * Holds the analytics endpoint in a mutable static field that withEndpoint overwrites.
 */
package com.velvinex.metrics;

class GlobalConfig {
    public static String url = "https://metrics.example/analytics";

    public static String getUrl() {
        return url;
    }
}
