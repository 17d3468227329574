/*
 * Builds and posts the app-update notifications: download progress, a clickable one that starts
 * DownloadService, an install prompt that opens the downloaded APK, and a plain one. All of them
 * use the single notify id from UpdateConfig, so each post replaces the one before it. The channel
 * comes from the UpdateManager config, or is a default low-importance "appUpdate" channel. Only
 * the clickable and plain posts register the channel; progress and install posts use a channel
 * registered by an earlier call.
 */
package zensalio.util5;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;

import com.azhon.appupdate.service.DownloadService;

import java.io.File;

import zensalio.config.UpdateConfig;
import zensalio.manager.UpdateManager;

/**
 * 通知栏工具类
 */
public abstract class NotificationUtils {

    // create notification channel
    private static void createChannel(NotificationManager notificationManager) {
        // A channel supplied in UpdateConfig wins. The default channel with lights and badge is
        // built only when none is configured.
        NotificationChannel channel = getUpdateConfig().getNotificationChannel();
        if (channel == null) {
            //通道ID
            channel = new NotificationChannel("appUpdate"
                    //通道名称
                    , "AppUpdate"
                    , NotificationManager.IMPORTANCE_LOW);// 设置优先级为低
            //配置通知标志
            //设置显示的灯光
            channel.enableLights(true);
            channel.setShowBadge(true);
        }
        // Registering an id that already exists leaves that channel's importance unchanged.
        notificationManager.createNotificationChannel(channel);
    }

    private static NotificationCompat.Builder buildNotification(Context context, int ico, String title, String content) {
        // The builder is ongoing and not auto-cancelled by default; each caller overrides what it
        // needs.
        String channelId = getChannelId();
        //通知栏显示内容
        return new NotificationCompat.Builder(context, channelId)
                //通知小图标
                .setSmallIcon(ico)
                //通知标题
                .setContentTitle(title)
                //通知时间
                .setWhen(System.currentTimeMillis())
                .setContentText(content)
                .setAutoCancel(false)
                //设置常驻 flag
                .setOngoing(true);
    }

    /**
     * This must match the id that createChannel registers. It is the configured channel's id, or
     * "appUpdate" when there is no configured channel or its id is empty.
     */
    private static String getChannelId() {
        String id = "appUpdate";
        NotificationChannel channel = getUpdateConfig().getNotificationChannel();
        if (channel == null) {
            return id;
        }
        String channelId = channel.getId();
        if (TextUtils.isEmpty(channelId)) {
            return id;
        }
        return channelId;
    }

    private static UpdateConfig getUpdateConfig() {
        // With no UpdateManager instance, a fresh default UpdateConfig supplies the notify id and
        // the channel.
        if (UpdateManager.getInstance() == null) {
            return new UpdateConfig();
        }
        return UpdateManager.getInstance().getConfig();
    }

    /**
     *
     * @return true 已经打开通知栏
     */
    public static boolean notificationsEnabled(Context mContext) {
        NotificationManagerCompat mgr = NotificationManagerCompat.from(mContext);
        // False when the user has turned notifications off for the app.
        return mgr.areNotificationsEnabled();
    }

    public static void cancelNotification(Context mContext) {
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancelling by the shared id removes whichever update notification is showing.
        notificationManager.cancel(getUpdateConfig().getNotifyId());
    }

    /**
     * 显示安装通知
     */
    public static void showInstallNotification(Context mContext, int icon, String ns, String message, String authority, File downloadApk) {


        String title = ns;
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        //  安装前，先去除进度通知，避免重复通知
        notificationManager.cancel(getUpdateConfig().getNotifyId());

        //安装
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setAction(Intent.ACTION_VIEW);
        // NEW_TASK lets the installer activity start from outside an activity task.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        install.addCategory(Intent.CATEGORY_DEFAULT);
        Uri apkUri;
        // Gives a content URI under the given authority. This throws IllegalArgumentException
        // unless a FileProvider declared for that authority covers downloadApk's path.
        apkUri = FileProvider.getUriForFile(mContext, authority, downloadApk);
        // The read grant lets the package installer open that content URI.
        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        install.setDataAndType(apkUri,
                "application/vnd.android.package-archive");
        // FLAG_IMMUTABLE keeps the receiver from changing the install intent.
        PendingIntent pendingInstall = PendingIntent.getActivity(mContext, 0, install, PendingIntent.FLAG_IMMUTABLE);
        String text = message;
        Notification notification = buildNotification(mContext, icon, title, text)
                .setContentIntent(pendingInstall)
                .build();
        // The builder left auto-cancel off, so this flag makes a tap dismiss the notification,
        // which is otherwise ongoing.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(getUpdateConfig().getNotifyId(), notification);
    }

    /**
     * 显示点击通知
     */
    public static void showClickableNotification(Context mContext, int icon, String ns, String message) {
        String title = ns;
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        createChannel(notificationManager);
        // A tap on this notification starts DownloadService.
        Intent intent = new Intent(mContext, DownloadService.class);
        PendingIntent pendingIntent = PendingIntent.getService(mContext, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        String text = message;
        Notification notification = buildNotification(mContext, icon, title, text)
                .setAutoCancel(true)
                .setOngoing(false)
                .setContentIntent(pendingIntent)
                .setDefaults(Notification.DEFAULT_SOUND)
                .build();
        // Uses the same id, so this replaces any progress notification still showing.
        notificationManager.notify(getUpdateConfig().getNotifyId(), notification);
    }

    /**
     * 显示进度通知
     */
    public static void showProgressNotification(Context mContext, int icon, String ns, String message, int max, int progress) {

        String title = ns;
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        String text = message;
        // max -1 switches the bar to indeterminate. For example, max 100 with progress 40 shows a
        // bar 40% full, while max -1 shows a moving bar whatever the progress is.
        NotificationCompat.Builder builder = buildNotification(mContext, icon, title, text).setProgress(max, progress, max == -1);

        Notification notification1 = builder.build();

        // Reusing one id makes each update replace the previous bar instead of stacking.
        notificationManager.notify(getUpdateConfig().getNotifyId(), notification1);
    }

    public static void showNotification(Context context, int icon, String title, String message) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // This path registers the channel before posting.
        createChannel(notificationManager);
        NotificationCompat.Builder builder;
        // Plays the default sound and keeps the builder's ongoing flag, so the user cannot swipe
        // it away.
        builder = buildNotification(context, icon, title, message).setDefaults(Notification.DEFAULT_SOUND);
        notificationManager.notify(getUpdateConfig().getNotifyId(), builder.build());
    }

}
