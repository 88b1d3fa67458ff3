/*
 * Pooled counters for request count, errors, latency total and extremes, bytes sent and received,
 * and retries; recycle zeroes them all before returning the object to POOL.
 */
package com.velvinex.metrics;

import java.util.concurrent.atomic.AtomicBoolean;

public class VigoApiMeasurement {

    private static final VigoPool<VigoApiMeasurement> POOL = new VigoPool<>(new VigoPool.Factory<VigoApiMeasurement>() {
        @Override
        public VigoApiMeasurement newInstance() {
            return new VigoApiMeasurement();
        }
    });

    private final AtomicBoolean inUse = new AtomicBoolean();

    public int requests;
    public int errors;
    public long totalLatency;
    public int minLatency;
    public int maxLatency;
    public int bytesSent;
    public int bytesReceived;
    public int retries;

    /**
     * Unlike the event and buffer types, inUse is left false here, so recycle on an instance made
     * with new still resets it and hands it to the pool.
     */
    public VigoApiMeasurement() {
    }

    public static VigoApiMeasurement obtain() {
        VigoApiMeasurement measurement = POOL.obtain();
        measurement.inUse.set(false);
        return measurement;
    }

    public void reset() {
        requests = 0;
        errors = 0;
        totalLatency = 0;
        minLatency = 0;
        maxLatency = 0;
        bytesSent = 0;
        bytesReceived = 0;
        retries = 0;
    }

    public void recycle() {
        if (inUse.compareAndSet(false, true)) {
            reset();
            POOL.release(this);
        }
    }
}
