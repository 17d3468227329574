/*
 * Reports the screen width in pixels from the context's display metrics.
 */
package zensalio.util5;

import android.content.Context;

public abstract class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

}
