/*
 * Creates a platform WindowInsetsAnimation from an insets type mask, an interpolator and a
 * duration in milliseconds, each forwarded unchanged.
 */
package zensalio.compat;

import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public abstract class WindowInsetsAnimationHelper {
    public static WindowInsetsAnimation createAnimation(int typeMask, Interpolator interpolator,
            long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }
}
