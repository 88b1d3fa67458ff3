/*
 * Checks that CatalogUITrackingUtils.toEventItem turns a tag link's target into an event item of
 * the same-named type with its id and owner id, and gives null for VIDEO or for a link without a
 * target.
 */
package com.vk.catalog2.core.analytics.g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.vk.dto.tags.ContentType;
import com.vk.dto.tags.TagLink;
import com.vk.dto.tags.Target;
import com.vk.stat.scheme.SchemeStat$EventItem;
import com.vk.stat.scheme.SchemeStat$EventItem$Type;

import org.junit.Test;

public class CatalogUITrackingUtilsTest {

    @Test
    public void tagLinkBecomesEventItemOfItsOwnType() {
        for (SchemeStat$EventItem$Type type : SchemeStat$EventItem$Type.values()) {
            // Each event item type has a tag content type of the same name, so valueOf covers
            // every type that can be mapped.
            Target target = new Target(ContentType.valueOf(type.name()), 10, -20);
            SchemeStat$EventItem item = CatalogUITrackingUtils.INSTANCE.toEventItem(new TagLink(target));
            assertEquals(type, item.getType());
            assertEquals(Integer.valueOf(10), item.getId());
            assertEquals(Integer.valueOf(-20), item.getOwnerId());
        }
        assertNull(CatalogUITrackingUtils.INSTANCE.toEventItem(new TagLink(new Target(ContentType.VIDEO, 1, 2))));
        assertNull(CatalogUITrackingUtils.INSTANCE.toEventItem(new TagLink(null)));
    }
}
