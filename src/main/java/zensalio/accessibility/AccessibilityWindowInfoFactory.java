/*
 * Static factory that returns a new AccessibilityWindowInfo from its no-argument constructor on
 * every call.
 */
package zensalio.accessibility;

import android.view.accessibility.AccessibilityWindowInfo;

public abstract class AccessibilityWindowInfoFactory {
    public static AccessibilityWindowInfo newAccessibilityWindowInfo() {
        return new AccessibilityWindowInfo();
    }
}
