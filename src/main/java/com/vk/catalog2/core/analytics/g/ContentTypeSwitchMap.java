package com.vk.catalog2.core.analytics.g;

import com.vk.dto.tags.ContentType;

/**
 * Index of each tag content type's event item type, by ordinal: PHOTO 1, POST 2, ARTICLE 3,
 * STORY 4, any other 0.
 */
final class ContentTypeSwitchMap {
    static final int[] EVENT_ITEM_TYPE_INDEX = new int[ContentType.values().length];

    static {
        EVENT_ITEM_TYPE_INDEX[ContentType.PHOTO.ordinal()] = 1;
        EVENT_ITEM_TYPE_INDEX[ContentType.POST.ordinal()] = 2;
        EVENT_ITEM_TYPE_INDEX[ContentType.ARTICLE.ordinal()] = 3;
        EVENT_ITEM_TYPE_INDEX[ContentType.STORY.ordinal()] = 4;
    }
}
