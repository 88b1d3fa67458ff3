package com.velvinex.metrics;

import java.util.concurrent.ConcurrentLinkedDeque;

/**
 * Thread-safe pool of reusable instances. obtain hands back the most recently released instance,
 * or a new one from the factory when none is held.
 */
class VigoPool<T> {

    interface Factory<T> {
        T newInstance();
    }

    private final Factory<T> factory;
    private final ConcurrentLinkedDeque<T> free = new ConcurrentLinkedDeque<>();

    VigoPool(Factory<T> factory) {
        this.factory = factory;
    }

    T obtain() {
        T instance = free.poll();
        return instance != null ? instance : factory.newInstance();
    }

    void release(T instance) {
        free.push(instance);
    }
}
