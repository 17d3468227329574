/*
 * Builds a platform DisplayCutout from safe insets, four edge bounding rectangles and waterfall
 * insets, passing all six arguments unchanged and in the same order to the constructor.
 */
package zensalio.compat;

import android.graphics.Insets;
import android.graphics.Rect;
import android.view.DisplayCutout;

public abstract class DisplayCutoutWithInsetsHelper {
    public static DisplayCutout createDisplayCutout(Insets safeInsets, Rect boundLeft, Rect boundTop,
            Rect boundRight, Rect boundBottom, Insets waterfallInsets) {
        return new DisplayCutout(
                safeInsets, boundLeft, boundTop, boundRight, boundBottom, waterfallInsets);
    }
}
