/*
 * Content kinds a service can be bound to; VIDEO is the only one.
 */
package com.velvinex.metrics.content;

public enum ContentType {
    VIDEO
}
