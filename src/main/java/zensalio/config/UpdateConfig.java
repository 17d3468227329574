/*
 * Collects update options through chained setters, each returning this so calls can be strung
 * together. Only forced upgrade, jump-to-install and the download listener have getters.
 * notificationEnabled is read only through getNotificationChannel. By default jump-to-install and
 * notifications are on, the other flags are off, and the listener is null.
 */
package zensalio.config;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import zensalio.listener.DownloadListener;

/**
 * How UpdateManager offers and installs an update: forced (no cancel), install when downloaded,
 * notification, toasts, and who hears the download's progress.
 */
public class UpdateConfig {

    private boolean forcedUpgrade;
    private boolean logEnabled;
    private boolean jumpToInstall = true;
    private int buttonTextColor;
    private boolean notificationEnabled = true;
    private boolean backgroundToastEnabled;
    private DownloadListener downloadListener;

    public UpdateConfig setForcedUpgrade(boolean forcedUpgrade) {
        this.forcedUpgrade = forcedUpgrade;
        return this;
    }

    public boolean isForcedUpgrade() {
        return forcedUpgrade;
    }

    public UpdateConfig setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
        return this;
    }

    public UpdateConfig setJumpToInstall(boolean jumpToInstall) {
        this.jumpToInstall = jumpToInstall;
        return this;
    }

    public boolean isJumpToInstall() {
        return jumpToInstall;
    }

    public UpdateConfig setButtonTextColor(int buttonTextColor) {
        this.buttonTextColor = buttonTextColor;
        return this;
    }

    public UpdateConfig setNotificationEnabled(boolean notificationEnabled) {
        this.notificationEnabled = notificationEnabled;
        return this;
    }

    public UpdateConfig setBackgroundToastEnabled(boolean backgroundToastEnabled) {
        this.backgroundToastEnabled = backgroundToastEnabled;
        return this;
    }

    public UpdateConfig setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
        return this;
    }

    public DownloadListener getDownloadListener() {
        return downloadListener;
    }

    /** The channel of the download notification (Android 8 and later), null when notifications are off. */
    public NotificationChannel getNotificationChannel() {
        // Notification channels exist only from API 26 (O). On older systems, or with
        // notifications off, the caller gets null and must handle it.
        if (!notificationEnabled || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return null;
        }
        // Each call builds a new channel object with the same id "appUpdate" and low importance,
        // which makes no sound.
        return new NotificationChannel("appUpdate", "AppUpdate", NotificationManager.IMPORTANCE_LOW);
    }

    public int getNotifyId() {
        return 1011;
    }
}
