/*
 * Builds a platform DisplayCutout from safe insets and four bounding rectangles, one per screen
 * edge, passed unchanged to its constructor.
 */
package zensalio.compat;

import android.graphics.Insets;
import android.graphics.Rect;
import android.view.DisplayCutout;

public abstract class DisplayCutoutHelper {
    public static DisplayCutout createDisplayCutout(Insets safeInsets, Rect boundLeft, Rect boundTop,
            Rect boundRight, Rect boundBottom) {
        return new DisplayCutout(safeInsets, boundLeft, boundTop, boundRight, boundBottom);
    }
}
