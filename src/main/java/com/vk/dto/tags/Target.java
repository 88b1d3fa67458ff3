/*
 * Immutable content type, item id and owner id of a tag link's target; CatalogUITrackingUtils
 * turns these three values into a statistics event item.
 */
package com.vk.dto.tags;

/**
 * The item a tag link points at.
 */
public class Target {
    private final ContentType contentType;
    private final int itemId;
    private final int ownerId;

    public Target(ContentType contentType, int itemId, int ownerId) {
        this.contentType = contentType;
        this.itemId = itemId;
        this.ownerId = ownerId;
    }

    public ContentType getContentType() {
        return contentType;
    }

    public int getItemId() {
        return itemId;
    }

    public int getOwnerId() {
        return ownerId;
    }
}
