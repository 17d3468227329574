/*
 * Drives the update flow through UpdateManager and UpdateChecker on a real Activity built for each
 * test, with a LocalServer answering the version request. The tests check four cases. The
 * installed code is not offered. The server's no-new-version answer gives a toast only on a
 * reporting check. A higher code opens a dialog whose positive button downloads and then asks to
 * install. A forced update can be neither cancelled nor declined. Each test gets a new server in
 * start, which stop must release.
 */
package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.elreza.wmzw.AppStarter;
import com.galrera.framework.bean.req.ReqVersion;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.update.checker.UpdateChecker;
import zensalio.config.UpdateConfig;
import zensalio.http.LocalServer;
import zensalio.listener.DownloadListener;
import zensalio.manager.UpdateManager;

/** The version check and the update offer: only a version code above the installed one (1) is offered. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {

    /**
     * Created before each test and stopped after it; its seen list records the requests in the
     * order they arrive, and its size counts them.
     */
    private LocalServer local;
    private Activity activity;

    @Before
    public void start() throws Exception {
        local = new LocalServer();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stop() {
        local.stop();
    }

    @Test
    public void theAppsOwnVersionCodeIsNotOffered() {
        // Version code 1 equals the installed one, so the test expects the up-to-date toast and no
        // dialog at all.
        UpdateManager.getInstance(activity).setShowToast(true).setApkVersionCode(1).setApkVersionName("1.0.1").download();
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void noNewVersionFromTheServerSaysSo() throws Exception {
        ReqVersion req = new ReqVersion();
        req.setAppId("fortune-telling");
        req.setAppCode("1.0.1");
        req.setChannelNumber("Umeng");
        // The extra true makes this a check that reports its outcome; the two-argument form used
        // later is the silent one.
        UpdateChecker.getInstance(activity, req, true).checkUpdate();
        // The check runs off the main thread, so await keeps idling the main looper until a toast
        // has been shown.
        AppStarter.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
        // The first recorded request must be the version query with the app id in its query
        // string.
        assertTrue(local.seen.get(0).startsWith("GET /api/version/get?token= fortune-telling"));

        // a later silent check (as at the app's start) says nothing
        ShadowToast.reset();
        // With the earlier toast cleared, this second, silent check must still reach the server
        // (seen grows to 2) yet show no toast.
        UpdateChecker.getInstance(activity, req).checkUpdate();
        AppStarter.await(() -> local.seen.size() == 2);
        Thread.sleep(300); // the answer reaches the main looper
        // The sleep gives the worker time to post its answer, and the idle then runs it, so any
        // toast would be recorded before the assertion.
        AppStarter.idle(300);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aHigherVersionIsOfferedDownloadedAndInstalled() throws Exception {
        // Collects each current value that the download listener reports, in call order.
        List<Integer> progress = new ArrayList<>();
        UpdateConfig config = new UpdateConfig().setDownloadListener(new DownloadListener() {
            @Override
            public void onProgress(int total, int current) {
                progress.add(current);
            }
        });
        // Version code 10001 is above the installed 1, so the offer dialog must exist as soon as
        // download() returns, titled with the version name and showing the description.
        UpdateManager.getInstance(activity).setApkName("app-release.apk").setApkUrl("https://server.example/files/app.apk")
                .setShowToast(true).setConfiguration(config).setApkVersionCode(10001).setApkVersionName("1.0.2")
                .setApkDescription("修复已知问题").download();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 1.0.2", shadowOf(dialog).getTitle().toString());
        assertEquals("修复已知问题", shadowOf(dialog).getMessage().toString());
        // The positive button starts the download; await idles until an activity start, the
        // install request, is recorded.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStarter.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The last progress callback must report 20000 as its current value.
        assertEquals(Integer.valueOf(20000), progress.get(progress.size() - 1));
    }

    @Test
    public void aForcedUpdateCannotBeCancelled() {
        // A forced upgrade with a higher code: the dialog must not be cancelable and its negative
        // button must not be shown.
        UpdateManager.getInstance(activity).setConfiguration(new UpdateConfig().setForcedUpgrade(true))
                .setApkVersionCode(10001).download();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
    }
}
