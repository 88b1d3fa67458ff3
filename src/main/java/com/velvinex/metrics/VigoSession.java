/*
 * Keeps a session's provider; initialize writes the context, a new Storage, the user id and the
 * debug flag into config on every call, with config.enabled set from debug.
 */
package com.velvinex.metrics;

import android.content.Context;

/**
 * A started session. initialize fills config and, once per process, starts the event sender.
 */
public class VigoSession {
    final String provider;

    public VigoSession(String provider) {
        this.provider = provider;
    }

    static void initialize(Context context, String serviceUserId, String provider, boolean debug) {
        config.context = context;
        config.storage = new Storage(context);
        config.serviceUserId = Vigo.makeUserId(serviceUserId);
        config.enabled = debug;

        // While config.instance is null a Vigo is made and its sender is started on a daemon
        // thread, so later calls start no second sender thread.
        if (config.instance == null) {
            config.instance = new Vigo();
            Thread thread = new Thread(config.instance.sender, "vigo.eventsender");
            thread.setDaemon(true);
            thread.start();
        }
    }
}
