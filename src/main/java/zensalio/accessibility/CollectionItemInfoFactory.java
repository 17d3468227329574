/*
 * Static factory that returns a fresh AccessibilityNodeInfo.CollectionItemInfo.Builder on every
 * call, ready for its fields to be set before build.
 */
package zensalio.accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

public abstract class CollectionItemInfoFactory {
    public static AccessibilityNodeInfo.CollectionItemInfo.Builder newCollectionItemInfoBuilder() {
        return new AccessibilityNodeInfo.CollectionItemInfo.Builder();
    }
}
