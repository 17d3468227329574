/*
 * Returns a WindowInsets.Builder seeded from existing WindowInsets through the platform
 * constructor.
 */
package zensalio.compat;

import android.view.WindowInsets;

public abstract class WindowInsetsBuilderFromInsetsHelper {
    public static WindowInsets.Builder createBuilder(WindowInsets insets) {
        return new WindowInsets.Builder(insets);
    }
}
