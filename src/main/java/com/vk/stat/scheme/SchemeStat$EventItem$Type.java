/*
 * Item types a statistics event item can carry; the tag content type VIDEO has no match here.
 */
package com.vk.stat.scheme;

public enum SchemeStat$EventItem$Type {
    PHOTO,
    POST,
    ARTICLE,
    STORY
}
