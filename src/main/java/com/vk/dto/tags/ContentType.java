package com.vk.dto.tags;

/**
 * Type of a tag's target. VIDEO has no statistics event item type.
 */
public enum ContentType {
    PHOTO,
    POST,
    ARTICLE,
    STORY,
    VIDEO
}
