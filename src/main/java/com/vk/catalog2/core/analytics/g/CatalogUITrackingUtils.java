/*
 * Builds a statistics event item from a tag link's target, mapping its content type to a photo,
 * post, article or story item type and copying its item and owner ids; a missing target or an
 * unmapped type gives null.
 */
package com.vk.catalog2.core.analytics.g;

import com.vk.dto.tags.ContentType;
import com.vk.dto.tags.TagLink;
import com.vk.dto.tags.Target;
import com.vk.stat.scheme.SchemeStat$EventItem;
import com.vk.stat.scheme.SchemeStat$EventItem$Type;

public final class CatalogUITrackingUtils {
    public static final CatalogUITrackingUtils INSTANCE = new CatalogUITrackingUtils();

    private CatalogUITrackingUtils() {
    }

    /**
     * Callers must check the result for null, which also comes back when the link has no target.
     */
    public final SchemeStat$EventItem toEventItem(TagLink link) {
        Target target = link.getTarget();
        if (target == null) {
            return null;
        }
        SchemeStat$EventItem$Type type;
        ContentType contentType = target.getContentType();
        // Content types without a matching event item type map to null
        int typeIndex = ContentTypeSwitchMap.EVENT_ITEM_TYPE_INDEX[contentType.ordinal()];
        // Index 1 selects photo, 2 post, 3 article and 4 story; any other index falls through to
        // null.
        if (typeIndex == 1) {
            type = SchemeStat$EventItem$Type.PHOTO;
        } else if (typeIndex != 2) {
            if (typeIndex != 3) {
                if (typeIndex != 4) {
                    type = null;
                } else {
                    type = SchemeStat$EventItem$Type.STORY;
                }
            } else {
                type = SchemeStat$EventItem$Type.ARTICLE;
            }
        } else {
            type = SchemeStat$EventItem$Type.POST;
        }
        if (type == null) {
            return null;
        }
        return new SchemeStat$EventItem(type, target.getItemId(), target.getOwnerId(), null, 8, null);
    }
}
