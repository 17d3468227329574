/*
 * Runs the app from launch against a StubServer whose reported version and force flag come from
 * system properties, and checks the update flows end to end. A forced newer version shows an
 * UpdateDialog that cannot be cancelled. Its button downloads the apk under a progress dialog,
 * then asks to install through the FileProvider. The settings check offers a newer version in a
 * cancelable alert and installs it. An equal version shows nothing at launch and only a toast in
 * settings.
 */
package com.elreza.wmzw.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elreza.wmzw.AppStarter;
import com.elreza.wmzw.R;
import com.elreza.wmzw.databinding.ActivitySetupBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import stubs.server.StubServer;
import zensalio.dialog.ProgressDialog;
import zensalio.widget.UpdateDialog;

/** The app update: MainActivity's app/update check and UpdateChecker's version/get, against the server's version. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
    /**
     * A fresh server for each test; startServer also points the app's HTTP at its port through
     * wmzw.server.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppStarter.startServer();
    }

    @After
    public void tearDown() {
        // stub.version and stub.force are JVM-wide properties, so leaving them set would carry
        // this test's version into the next one.
        System.clearProperty("stub.version");
        System.clearProperty("stub.force");
        AppStarter.stopServer(server);
    }

    /**
     * Gives the first dialog of the type that is still showing, or null; the shown list can hold
     * dialogs dismissed since, hence the isShowing check.
     */
    private static <T extends Dialog> T shown(Class<T> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) return type.cast(d);
        }
        return null;
    }

    private static View button(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(v -> !text.equals(((TextView) v).getText().toString())); // not the message's words
        return found.isEmpty() ? null : found.get(0); // only views that show are found
    }

    /** The install screen asked for with the FileProvider's content URI, once the download is done. */
    private static void assertInstallIntent(Activity from, String apkName) throws Exception {
        // The download runs off the main thread, so await idles until an activity start is
        // recorded.
        AppStarter.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent install = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The data URI must use the app's FileProvider authority, end with the apk name and grant
        // read permission, so the installer can open it.
        assertEquals("com.elreza.wmzw.provider", install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith("/" + apkName));
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void forcedUpdateDownloadsTheApkAndAsksToInstall() throws Exception {
        // Set before startToMain, so the check at launch already sees a newer, forced version.
        System.setProperty("stub.version", "1.0.2");
        System.setProperty("stub.force", "1");
        Activity main = AppStarter.startToMain().get();
        AppStarter.await(() -> shown(UpdateDialog.class) != null);
        UpdateDialog dialog = shown(UpdateDialog.class);
        assertFalse(shadowOf(dialog).isCancelable());
        assertNull("forced: no 以后再说", button(dialog, "以后再说"));

        button(dialog, "立即更新").performClick();
        // A forced update keeps its dialog open after the click, so the user cannot get past it.
        assertTrue("forced: the dialog stays", dialog.isShowing());
        ProgressDialog progress = shown(ProgressDialog.class);
        assertInstallIntent(main, "app.apk");
        File apk = new File(main.getFilesDir(), "app.apk");
        assertTrue(apk.isFile());
        // A file over 256 KB shows that content really arrived, not just that the file was
        // created.
        assertTrue(apk.length() > 256 * 1024);
        // progress was taken while the download ran; at the end its bar must read 100 and the
        // dialog must be dismissed.
        assertEquals(100, ((ProgressBar) progress.findViewById(R.id.progress_bar)).getProgress());
        assertFalse(progress.isShowing());
    }

    @Test
    public void checkUpdateInSettingsOffersAndDownloadsANewerVersion() throws Exception {
        Activity main = AppStarter.startToMain().get();
        IdeaActivityTest.myTab(main).getAvatarImage().performClick();
        SetUpActivity settings = (SetUpActivity) AppStarter.follow(main).get();
        // Set only after launch, so only the settings check is expected to find 1.0.2.
        System.setProperty("stub.version", "1.0.2");
        ((ActivitySetupBinding) settings.binding).layout6.performClick();
        AppStarter.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 1.0.2", shadowOf(offer).getTitle().toString());
        // Unlike the forced case, this offer keeps a visible negative button.
        assertTrue(offer.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility() == View.VISIBLE);
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertInstallIntent(settings, "app-release.apk");
    }

    @Test
    public void sameVersionShowsNoDialog() throws Exception {
        Activity main = AppStarter.startToMain().get();
        // Idle, real sleep, then idle again gives the launch check's answer time to arrive and be
        // handled before asserting that no dialog came up.
        AppStarter.idle(500);
        Thread.sleep(500);
        AppStarter.idle(500);
        assertNull(shown(UpdateDialog.class));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        IdeaActivityTest.myTab(main).getAvatarImage().performClick();
        SetUpActivity settings = (SetUpActivity) AppStarter.follow(main).get();
        ((ActivitySetupBinding) settings.binding).layout6.performClick();
        // In settings, the same version is reported with a toast and no dialog.
        AppStarter.await(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
