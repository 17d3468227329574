/*
 * Creates WindowInsetsAnimation.Bounds from a lower and an upper Insets bound through the platform
 * constructor.
 */
package zensalio.compat;

import android.graphics.Insets;
import android.view.WindowInsetsAnimation;

public abstract class WindowInsetsAnimationBoundsHelper {
    public static WindowInsetsAnimation.Bounds createBounds(Insets lowerBound, Insets upperBound) {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }
}
