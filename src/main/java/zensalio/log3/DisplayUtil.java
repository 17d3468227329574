/*
 * Converts dp to pixels by screen density, rounded: 10 dp at 2.625 gives 27.
 */
package zensalio.log3;

import android.content.Context;

public abstract class DisplayUtil {
    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
