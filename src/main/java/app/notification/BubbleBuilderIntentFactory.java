package app.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.graphics.drawable.Icon;

/**
 * BubbleBuilderIntentFactory 是一个工厂类，用于基于 PendingIntent 和图标获取 Notification.BubbleMetadata.Builder 的新实例。
 */
public abstract class BubbleBuilderIntentFactory {

    /**
     * 基于给定的 PendingIntent 和图标创建 Builder。
     */
    public static Notification.BubbleMetadata.Builder newBubbleBuilder(PendingIntent pendingIntent, Icon icon) {
        // The platform builder throws NullPointerException on a null intent or icon; each call
        // returns a new builder.
        return new Notification.BubbleMetadata.Builder(pendingIntent, icon);
    }

}
