/*
 * Pooled container for per-request measurements keyed by a byte and string pair, plus a binary
 * buffer; obtain takes an instance from POOL and recycle returns its measurements and then itself.
 */
package com.velvinex.metrics;

import android.util.Pair;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class VigoApiEvent {

    private static final VigoPool<VigoApiEvent> POOL = new VigoPool<>(new VigoPool.Factory<VigoApiEvent>() {
        @Override
        public VigoApiEvent newInstance() {
            return new VigoApiEvent();
        }
    });

    /**
     * False while a caller holds the event; the compareAndSet in recycle flips it to true, so a
     * second recycle before the next obtain does nothing.
     */
    private final AtomicBoolean inUse = new AtomicBoolean();
    public final Map<Pair<Byte, String>, VigoApiMeasurement> measurements = new HashMap<>();
    public VigoBinaryBuffer buffer;

    public VigoApiEvent() {
        this.inUse.set(true);
    }

    public static VigoApiEvent obtain() {
        VigoApiEvent event = POOL.obtain();
        event.inUse.set(false);
        return event;
    }

    public void clearMeasurements() {
        for (VigoApiMeasurement measurement : measurements.values()) {
            measurement.recycle();
        }
        measurements.clear();
    }

    public void recycle() {
        if (inUse.compareAndSet(false, true)) {
            clearMeasurements();
            POOL.release(this);
        }
    }
}
