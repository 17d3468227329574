/*
 * Tests the settings screen opened from the avatar on the My tab. Each test registers through
 * post() or stays logged out, opens settings, and taps its rows. It then checks dialogs, toasts,
 * stored preferences, the cache folder and the session. post() talks to the server directly, and
 * after a registration it stores the returned token on UserSession so the app opens logged in. The
 * two delete tests differ only in whether the server can be reached when the delete is sent.
 */
package com.elreza.wmzw.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.elreza.wmzw.AppStarter;
import com.elreza.wmzw.R;
import com.elreza.wmzw.databinding.ActivitySetupBinding;
import com.elreza.wmzw.databinding.FragmentMyBinding;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.login.UserSession;
import stubs.server.StubServer;
import zensalio.util4.SpHelper;

/** Settings from the My tab: clear cache, the recommendation switch, log out and delete account. */
@RunWith(RobolectricTestRunner.class)
public class SetUpActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppStarter.startServer();
    }

    @After
    public void tearDown() {
        AppStarter.stopServer(server);
    }

    /** Posts JSON to the stand-in server and returns the answer's status. */
    private int post(String path, String json) throws Exception {
        // The answer body is parsed twice: once for the token after a registration, and once for
        // the status that every answer is expected to carry.
        String body = AppStarter.call(path, "application/json", json);
        if (path.startsWith("/auth/reg")) { // signed up: the app holds the token as after a login
            UserSession.INSTANCE.setToken(JsonParser.parseString(body).getAsJsonObject()
                    .getAsJsonObject("data").get("token").getAsString());
        }
        return JsonParser.parseString(body).getAsJsonObject().get("status").getAsInt();
    }

    /**
     * One account serves both registration and login; its password and confirmation match, so
     * registration passes.
     */
    private static final String ACCOUNT = "{\"account\":\"setup01\",\"password\":\"pw123456\",\"password_confirmation\":\"pw123456\"}";

    /**
     * Kept in a field so a test can go back to the main activity, pause and resume it, or open
     * settings again.
     */
    private ActivityController<? extends Activity> main;

    private SetUpActivity openSettings() {
        main = AppStarter.startToMain();
        // myTab returns the My tab's binding, and its avatar image opens settings.
        IdeaActivityTest.myTab(main.get()).getAvatarImage().performClick();
        return (SetUpActivity) AppStarter.follow(main.get()).get();
    }

    @Test
    public void clearCacheEmptiesTheCacheFolderAndSwitchIsStored() throws Exception {
        File cacheDir = RuntimeEnvironment.getApplication().getCacheDir();
        // The 300 KiB file makes the shown cache size non-zero before clearing.
        Files.write(new File(cacheDir, "pictures.bin").toPath(), new byte[300 * 1024]);
        SetUpActivity settings = openSettings();
        ActivitySetupBinding view = (ActivitySetupBinding) settings.binding;
        assertEquals(View.GONE, view.layout4.getVisibility()); // logged out: no log out row
        assertFalse(view.textView2.getText().toString().isEmpty());
        // textView1 shows the cache size; with the file present it must not read "0.0M".
        assertFalse("0.0M".equals(view.textView1.getText().toString()));

        view.layout2.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick(); // 确定
        // The 2500 ms idle lets the clearing run and its result show before the file, size and
        // toast are checked.
        AppStarter.idle(2500);
        assertFalse(new File(cacheDir, "pictures.bin").exists());
        // After clearing, the size reads "0MB", a different form from the "0.0M" ruled out above.
        assertEquals("0MB", view.textView1.getText().toString());
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
        // A second tap finds nothing to clear and shows the 暂无缓存 toast instead.
        view.layout2.performClick();
        assertEquals("暂无缓存", ShadowToast.getTextOfLatestToast());

        assertTrue(view.switchCompat1.isChecked());
        // The switch starts checked; turning it off stores "1" under app.recommend.switch.
        view.switchCompat1.performClick();
        assertEquals("1", SpHelper.getInstance().getString("app.recommend.switch", ""));
        IdeaActivityTest.myTab(main.get()).getAvatarImage().performClick();
        SetUpActivity again = (SetUpActivity) AppStarter.follow(main.get()).get();
        // Settings opened afresh reads the stored value, so the switch shows unchecked.
        assertFalse("the switch stays off", ((ActivitySetupBinding) again.binding).switchCompat1.isChecked());
    }

    @Test
    public void logOutLeavesTheMyTabLoggedOut() throws Exception {
        // Registering stores a token first, so settings opens with the log-out row visible.
        assertEquals(200, post("/auth/reg_by_account", ACCOUNT));
        SetUpActivity settings = openSettings();
        ActivitySetupBinding view = (ActivitySetupBinding) settings.binding;
        assertEquals(View.VISIBLE, view.layout4.getVisibility());
        view.layout4.performClick();
        // Logging out finishes settings and clears the session at once, before any idle.
        assertTrue(settings.isFinishing());
        assertFalse(UserSession.INSTANCE.isLoggedIn());
        // Pausing and resuming main makes the My tab refresh, so it shows the logged-out label.
        main.pause().resume();
        AppStarter.idle(300);
        FragmentMyBinding my = IdeaActivityTest.myTab(main.get());
        assertEquals("登录/注册", my.getBalanceText().getText().toString());
        // Logging out deletes nothing on the server: the same account can still log in.
        assertEquals(200, post("/auth/login_by_account", ACCOUNT)); // the account stays
    }

    @Test
    public void deleteAccountRemovesItOnTheServer() throws Exception {
        assertEquals(200, post("/auth/reg_by_account", ACCOUNT));
        SetUpActivity settings = openSettings();
        ActivitySetupBinding view = (ActivitySetupBinding) settings.binding;
        view.layout1.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick(); // 确定
        // Settings finishes only once the server has answered the delete.
        AppStarter.await("the server's answer", settings::isFinishing);
        assertFalse(UserSession.INSTANCE.isLoggedIn());
        // The deletion may take effect after that answer. So while logins still succeed, they are
        // retried up to 100 times about 100 ms apart, and then a final login must be refused with
        // 401.
        for (int i = 0; i < 100 && post("/auth/login_by_account", ACCOUNT) == 200; i++) {
            AppStarter.idle(50);
            Thread.sleep(50);
        }
        assertEquals(401, post("/auth/login_by_account", ACCOUNT));
    }

    @Test
    public void deleteAccountThatFailsKeepsTheSession() throws Exception {
        assertEquals(200, post("/auth/reg_by_account", ACCOUNT));
        SetUpActivity settings = openSettings();
        // The server property is pointed at a port where nothing listens, after settings is open,
        // so the delete request fails.
        System.setProperty("wmzw.server", "http://127.0.0.1:1"); // nothing answers there
        ((ActivitySetupBinding) settings.binding).layout1.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick(); // 确定
        AppStarter.await("the error", () -> "注销失败".equals(ShadowToast.getTextOfLatestToast()));
        // On failure, settings stays open and the session is kept.
        assertFalse(settings.isFinishing());
        assertTrue(UserSession.INSTANCE.isLoggedIn());
    }
}
