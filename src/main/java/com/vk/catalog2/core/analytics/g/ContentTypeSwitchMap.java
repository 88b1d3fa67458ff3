package com.vk.catalog2.core.analytics.g;

import com.vk.dto.tags.ContentType;

/**
 * Index of each tag content type's event item type, by ordinal: PHOTO 1, POST 2, ARTICLE 3,
 * STORY 4, any other 0.
 */
final class ContentTypeSwitchMap {
    static final int[] $EnumSwitchMapping$0 = new int[ContentType.values().length];

    static {
        $EnumSwitchMapping$0[ContentType.PHOTO.ordinal()] = 1;
        $EnumSwitchMapping$0[ContentType.POST.ordinal()] = 2;
        $EnumSwitchMapping$0[ContentType.ARTICLE.ordinal()] = 3;
        $EnumSwitchMapping$0[ContentType.STORY.ordinal()] = 4;
    }
}
