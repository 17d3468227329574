package app.notification;

import android.app.Notification;

/**
 * BubbleBuilderShortcutFactory 是一个工厂类，用于获得基于快捷方式 ID 的 Notification.BubbleMetadata.Builder 的新实例。
 */
public abstract class BubbleBuilderShortcutFactory {

    /**
     * 创建基于快捷方式 ID 的 Builder。
     */
    public static Notification.BubbleMetadata.Builder newBubbleBuilder(String shortcutId) {
        // The platform builder rejects a null or empty shortcut id; each call returns a new
        // builder.
        return new Notification.BubbleMetadata.Builder(shortcutId);
    }

}
