/*
 * Wraps the platform ContentInfo.Builder constructor, passing the given ClipData and source value
 * straight through.
 */
package zensalio.compat;

import android.content.ClipData;
import android.view.ContentInfo;

public abstract class ClipDataContentInfoBuilderHelper {
    public static ContentInfo.Builder createBuilder(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }
}
