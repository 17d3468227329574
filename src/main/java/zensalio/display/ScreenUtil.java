package zensalio.display;

import android.content.res.Resources;

/**
 * The display's density, for code that has no Context at hand.
 */
public final class ScreenUtil {
    private ScreenUtil() {
    }

    public static float getDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }
}
