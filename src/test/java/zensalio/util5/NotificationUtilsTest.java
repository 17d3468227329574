/*
 * Checks the app-update notifications from NotificationUtils through Robolectric's shadow
 * NotificationManager. The start, progress and install notifications are all read under id 1011,
 * and only one exists at a time, so each replaces the one before. The install notification opens
 * the APK through a content URI built from the given provider authority. The failure notification
 * restarts DownloadService.
 */
package zensalio.util5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;


import com.azhon.appupdate.service.DownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;

/** The app-update notifications: download progress, then the install notification with the APK. */
@RunWith(RobolectricTestRunner.class)
public class NotificationUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The shadow records posted notifications so the tests can read them back by id.
     */
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));

    @Test
    public void progressThenInstall() throws Exception {
        // Posts the start notification first. The progress notification then takes its place under
        // the same id.
        NotificationUtils.showNotification(context, android.R.drawable.stat_sys_download, "Update", "Starting");
        // The max of 100 and progress of 40 are stored in the notification extras.
        NotificationUtils.showProgressNotification(context, android.R.drawable.stat_sys_download, "Update", "40%", 100, 40);
        Notification progress = notifications.getNotification(1011);
        assertEquals("appUpdate", progress.getChannelId());
        assertEquals(40, progress.extras.getInt(Notification.EXTRA_PROGRESS));
        // Both posts share one id, so only one notification exists.
        assertEquals(1, notifications.size());

        File apk = new File(context.getCacheDir(), "app.apk");
        // The file must exist before a content URI is built for it.
        apk.createNewFile();
        NotificationUtils.showInstallNotification(context, android.R.drawable.stat_sys_download_done, "Update",
                "Tap to install", "com.elreza.wmzw.provider", apk);
        Notification install = notifications.getNotification(1011);
        // Auto-cancel removes the notification once it is tapped.
        assertEquals(Notification.FLAG_AUTO_CANCEL, install.flags & Notification.FLAG_AUTO_CANCEL);
        Intent intent = shadowOf(install.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        // The cache directory maps to the cache path segment under the provider authority,
        // followed by the file name.
        assertEquals("content://com.elreza.wmzw.provider/cache/app.apk", intent.getData().toString());

        NotificationUtils.cancelNotification(context);
        // After cancelNotification, nothing is left under the id.
        assertNull(notifications.getNotification(1011));
    }

    @Test
    public void aFailedDownloadOffersARetry() {
        NotificationUtils.showClickableNotification(context, android.R.drawable.stat_sys_warning, "Update", "Download failed, tap to retry");
        Notification retry = notifications.getNotification(1011);
        // Tapping the retry notification starts DownloadService again.
        assertEquals(DownloadService.class.getName(),
                shadowOf(retry.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
