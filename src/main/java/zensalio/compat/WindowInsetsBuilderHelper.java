/*
 * Returns a new WindowInsets.Builder made by its no-argument platform constructor.
 */
package zensalio.compat;

import android.view.WindowInsets;

public abstract class WindowInsetsBuilderHelper {
    public static WindowInsets.Builder createBuilder() {
        return new WindowInsets.Builder();
    }
}
