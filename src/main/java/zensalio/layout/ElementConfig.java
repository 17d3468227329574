package zensalio.layout;

import zensalio.util.ThumbnailInfo;

/**
 * What one page element shows: its thumbnail info (size, tags, label, bitmap), or null.
 */
public class ElementConfig {

    public final ThumbnailInfo thumbnailInfo;

    public ElementConfig(ThumbnailInfo thumbnailInfo) {
        this.thumbnailInfo = thumbnailInfo;
    }
}
