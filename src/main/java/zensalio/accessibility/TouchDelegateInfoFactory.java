/*
 * Static factory that hands the given raw Map unchanged to a new
 * AccessibilityNodeInfo.TouchDelegateInfo, with no checks of its own.
 */
package zensalio.accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

import java.util.Map;

public abstract class TouchDelegateInfoFactory {
    public static AccessibilityNodeInfo.TouchDelegateInfo newTouchDelegateInfo(Map targetMap) {
        return new AccessibilityNodeInfo.TouchDelegateInfo(targetMap);
    }
}
