package com.vk.stat.scheme;

/**
 * Statistics event item: an item's type, id and owner id.
 */
public final class SchemeStat$EventItem {
    private final SchemeStat$EventItem$Type type;
    private final Integer id;
    private final Integer ownerId;

    /**
     * Generated-style constructor: bit 8 of defaults says that extra takes its default, null.
     * Nothing reads extra, so it is not kept; marker only tells this constructor apart.
     */
    public SchemeStat$EventItem(SchemeStat$EventItem$Type type, Integer id, Integer ownerId,
            String extra, int defaults, Object marker) {
        this.type = type;
        this.id = id;
        this.ownerId = ownerId;
    }

    public SchemeStat$EventItem$Type getType() {
        return type;
    }

    public Integer getId() {
        return id;
    }

    public Integer getOwnerId() {
        return ownerId;
    }
}
