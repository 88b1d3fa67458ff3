/*
 * Declares a report built from an integer quality and a long timestamp.
 */
package com.velvinex.metrics;

class ViewQualityReport {

    ViewQualityReport(int quality, long timestamp) {
    }

}
