/*
 * Static pass-through that returns a View's resolved layout direction.
 */
package zensalio.util2;

import android.view.View;

public abstract class LayoutDirectionUtils {

    public static int getLayoutDirection(View host) {
        return host.getLayoutDirection();
    }
}
