package com.velvinex.metrics.content;

import java.util.HashMap;

/**
 * Content type of each bound service, looked up by the service's name.
 */
public class ServiceToContentTypeBinding extends HashMap<String, ContentType> {

    public void bind(String service, ContentType type) {
        put(service, type);
    }
}
