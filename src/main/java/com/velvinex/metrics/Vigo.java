package com.velvinex.metrics;

/**
 * The SDK's running instance, held in config.instance. It owns the one EventSender.
 */
public class Vigo {
    final EventSender sender = new EventSender();

    /**
     * The id that the SDK reports for a service's user: the service's own id.
     */
    public static String makeUserId(String serviceUserId) {
        return serviceUserId;
    }
}
