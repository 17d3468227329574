/*
 * Each call returns a new Notification.BubbleMetadata.Builder from its no-argument constructor,
 * setting nothing on it before returning.
 */
package app.notification;

import android.app.Notification;

/**
 * BubbleBuilderFactory 是一个工厂类，用于获得 Notification.BubbleMetadata.Builder 的新实例。
 */
public abstract class BubbleBuilderFactory {

    /**
     * 创建新的 Builder。
     */
    public static Notification.BubbleMetadata.Builder newBubbleBuilder() {
        return new Notification.BubbleMetadata.Builder();
    }

}
