/*
 * Static factory that passes type, min, max and current straight to the
 * AccessibilityNodeInfo.RangeInfo constructor, giving a new instance each call.
 */
package zensalio.accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

public abstract class RangeInfoFactory {
    public static AccessibilityNodeInfo.RangeInfo newRangeInfo(int type, float min, float max, float current) {
        return new AccessibilityNodeInfo.RangeInfo(type, min, max, current);
    }
}
