/*
 * Static pass-throughs that read the relative start and end margins from MarginLayoutParams.
 */
package zensalio.util2;

import android.view.ViewGroup;

public abstract class MarginUtils {

    public static int getMarginEnd(ViewGroup.MarginLayoutParams lp) {
        return lp.getMarginEnd();
    }

    public static int getMarginStart(ViewGroup.MarginLayoutParams lp) {
        return lp.getMarginStart();
    }
}
