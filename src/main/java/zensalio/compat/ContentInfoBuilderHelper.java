/*
 * Returns a ContentInfo.Builder started from an existing ContentInfo via the platform constructor.
 */
package zensalio.compat;

import android.view.ContentInfo;

public abstract class ContentInfoBuilderHelper {
    public static ContentInfo.Builder createBuilder(ContentInfo payload) {
        return new ContentInfo.Builder(payload);
    }
}
