/*
 * Runs the account screens reached from the My tab of the main activity, which setUp opens before
 * each test. Tests fill fields and tap buttons through submit, then pass each finished screen's
 * result back by hand with deliver, because Robolectric does not return activity results by
 * itself. What the tab shows, the profile name and the secondImage/thirdImage VIP badges, is
 * refreshed by pausing and resuming mainController. UserSession holds the token that a login or
 * registration returns, and Billing.markPaid turns an order into a paid membership on the server.
 */
package com.elreza.wmzw.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elreza.wmzw.AppStarter;
import com.elreza.wmzw.R;
import com.elreza.wmzw.ui.activity.IdeaActivity;
import com.elreza.wmzw.ui.activity.LoginActivity;
import com.elreza.wmzw.ui.activity.RegisterActivity;
import com.elreza.wmzw.ui.activity.SetUpActivity;
import com.elreza.wmzw.ui.activity.VipActivity;
import com.elreza.wmzw.ui.activity.WebActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.login.UserSession;
import stubs.server.Billing;
import stubs.server.StubServer;
import zensalio.util4.SpHelper;

/** The account jobs from the My tab: LoginActivity / RegisterActivity, the profile and the VIP state it shows. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private StubServer server;
    /**
     * Kept so tests can pause and resume main, which makes the tab reload the session.
     */
    private ActivityController<? extends Activity> mainController;
    private Activity main;

    @Before
    public void setUp() throws Exception {
        server = AppStarter.startServer();
        mainController = AppStarter.startToMain();
        main = mainController.get();
        ((BottomNavigationView) main.findViewById(R.id.navigationView)).setSelectedItemId(R.id.navigation_my);
        // Gives the tab switch time to show the My page before tests look up its views.
        AppStarter.idle(100);
    }

    @After
    public void tearDown() {
        AppStarter.stopServer(server);
    }

    private String profileName() {
        return ((TextView) main.findViewById(R.id.labelText1)).getText().toString();
    }

    private Activity openLogin() {
        main.findViewById(R.id.itemLayout1).performClick();
        Activity login = AppStarter.follow(main).get();
        assertTrue(login instanceof LoginActivity);
        return login;
    }

    /** Fills the form, taps the button and waits for the toast or for the screen to close. */
    public static void submit(Activity a, int button, int[] fields, String... values) throws InterruptedException {
        // fields[i] gets values[i]; extra values are ignored and too few values throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < fields.length; i++) ((TextView) a.findViewById(fields[i])).setText(values[i]);
        // Old toasts are cleared so that one left from an earlier submit does not end the wait
        // below.
        ShadowToast.reset();
        a.findViewById(button).performClick();
        // Returns when the screen closes or any toast appears, whichever happens first.
        AppStarter.await(() -> a.isFinishing() || ShadowToast.getLatestToast() != null);
    }

    /** Hands a finished screen's result to the one that started it, as Android does. */
    public static void deliver(Activity from, Activity to) {
        // Only a finished screen has a final result, so a screen still open fails here.
        assertTrue(from.isFinishing());
        // Passes the intent that started from, along with its result code and data, to the screen
        // that started it.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    @Test
    public void registerThenLogInWithTheSameAccount() throws Exception {
        assertEquals("登录/注册", profileName());
        Activity login = openLogin();
        login.findViewById(R.id.button2).performClick();
        Activity register = AppStarter.follow(login).get();
        assertTrue(register instanceof RegisterActivity);
        ((CheckBox) register.findViewById(R.id.checkBox1)).setChecked(true);
        submit(register, R.id.button1, new int[]{R.id.editText3, R.id.editText1, R.id.editText2}, "lily", "pw123456", "pw123456");
        // On success the register screen finishes with result code 2457 and the new token under
        // "resultKey".
        assertEquals(2457, shadowOf(register).getResultCode());
        String registered = shadowOf(register).getResultIntent().getStringExtra("resultKey");
        assertNotNull(registered);
        // The result goes register to login, then login to main; only then does the token land in
        // UserSession.
        deliver(register, login);
        deliver(login, main);
        assertEquals(registered, UserSession.INSTANCE.getToken());
        AppStarter.await(() -> "lily".equals(profileName()));
        // A newly registered account has no VIP, so the VIP badge stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.secondImage).getVisibility());

        // Log out: the session is cleared and the tab asks for a login again.
        UserSession.INSTANCE.clearSession();
        assertFalse(UserSession.INSTANCE.isLoggedIn());
        mainController.pause().resume();
        assertEquals("登录/注册", profileName());

        login = openLogin();
        ((CheckBox) login.findViewById(R.id.checkBox1)).setChecked(true);
        // spaces typed around the account and password are left out
        submit(login, R.id.button1, new int[]{R.id.editText2, R.id.editText1}, "lily ", " pw123456");
        String token = shadowOf(login).getResultIntent().getStringExtra("resultKey");
        deliver(login, main);
        assertEquals(token, UserSession.INSTANCE.getToken());
        // Logging in hands out a token different from the one registration returned.
        assertFalse(token.equals(registered));
        AppStarter.await(() -> "lily".equals(profileName()));
    }

    @Test
    public void rowsOpenTheirScreensAndTheContactLineShows() throws Exception {
        // the app's start stores the config list's contact value; the tab shows it when it is next shown
        String contact = System.getProperty("wmzw.server") + "/pages/contact.html";
        // The contact address is stored at start-up and shows only after the tab is resumed.
        AppStarter.await(() -> contact.equals(SpHelper.getInstance().getString("app.contact.url", "")));
        mainController.pause().resume();
        assertEquals(contact, ((TextView) main.findViewById(R.id.labelText2)).getText().toString());

        // Each row holds the view to tap, the activity it must start and the url extra it must
        // carry, null when none.
        Object[][] rows = {{R.id.itemLayout2, VipActivity.class, null}, {R.id.itemLayout3, IdeaActivity.class, null},
                {R.id.fourthImage, SetUpActivity.class, null}, {R.id.itemLayout4, WebActivity.class, "app.protocol.url"},
                {R.id.itemLayout5, WebActivity.class, "app.privacy.url"}};
        for (Object[] row : rows) {
            main.findViewById((int) row[0]).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) row[1]).getName(), next.getComponent().getClassName());
            // getStringExtra gives null when the extra is missing, so rows with null check that no
            // url was passed.
            assertEquals(row[2], next.getStringExtra("url"));
        }
    }

    @Test
    public void loginAndRegisterRefuseBadInput() throws Exception {
        Activity login = openLogin();
        int[] loginFields = {R.id.editText2, R.id.editText1};
        // An empty password is refused before the agreement box is checked.
        submit(login, R.id.button1, loginFields, "lily", "");
        assertEquals("请输入密码~~", ShadowToast.getTextOfLatestToast());
        submit(login, R.id.button1, loginFields, "lily", "pw123456");
        assertEquals("请勾选隐私协议~~", ShadowToast.getTextOfLatestToast());
        ((CheckBox) login.findViewById(R.id.checkBox1)).setChecked(true);
        // With the box ticked, an unknown account gets the wrong-account-or-password toast.
        submit(login, R.id.button1, loginFields, "nobody", "pw123456");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());

        login.findViewById(R.id.button2).performClick();
        Activity register = AppStarter.follow(login).get();
        int[] fields = {R.id.editText3, R.id.editText1, R.id.editText2};
        // An empty confirmation is refused even though the agreement box is still unticked.
        submit(register, R.id.button1, fields, "lily", "pw123456", "");
        assertEquals("请输入确认密码~~", ShadowToast.getTextOfLatestToast());
        ((CheckBox) register.findViewById(R.id.checkBox1)).setChecked(true);
        submit(register, R.id.button1, fields, "lily", "pw123456", "pw654321");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // Registration succeeds and closes; its result is never delivered, so the session stays
        // logged out.
        submit(register, R.id.button1, fields, "lily", "pw123456", "pw123456");
        assertTrue(register.isFinishing());

        // The account now exists: a wrong password is still refused, and the stored session stays empty.
        submit(login, R.id.button1, loginFields, "lily", "wrong-pw");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(UserSession.INSTANCE.isLoggedIn());
    }

    /** Registers an account from the tab's login screen, which then shows it logged in. */
    private void register(String name) throws InterruptedException {
        Activity login = openLogin();
        login.findViewById(R.id.button2).performClick();
        Activity register = AppStarter.follow(login).get();
        ((CheckBox) register.findViewById(R.id.checkBox1)).setChecked(true);
        submit(register, R.id.button1, new int[]{R.id.editText3, R.id.editText1, R.id.editText2}, name, "pw123456", "pw123456");
        deliver(register, login);
        deliver(login, main);
        AppStarter.await(() -> name.equals(profileName()));
    }

    private void assertVipBadge(boolean vip) {
        // The two badges are exclusive: secondImage shows only for VIP, thirdImage only otherwise.
        assertEquals(vip ? View.VISIBLE : View.GONE, main.findViewById(R.id.secondImage).getVisibility());
        assertEquals(vip ? View.GONE : View.VISIBLE, main.findViewById(R.id.thirdImage).getVisibility());
    }

    @Test
    public void vipStateFollowsTheServer() throws Exception {
        register("vera");
        assertFalse(UserSession.INSTANCE.isVip());

        // The billing side reports a month's membership paid (test-only path); the tab shows it on its next resume.
        Matcher no = Pattern.compile("\"outTradeNo\":\"(\\w+)\"").matcher(
                AppStarter.call("/api/order/add?product_id=1&pay_type=1&token=" + UserSession.INSTANCE.getToken(), null, null));
        assertTrue(no.find());
        Billing.markPaid(server, no.group(1));
        mainController.pause().resume();
        // The tab reloads the user on resume; the wait ends once the session reports VIP.
        AppStarter.await(() -> UserSession.INSTANCE.isVip());
        AppStarter.idle(100);
        assertVipBadge(true);
        // A paid product 1 leaves 30 remaining days.
        assertEquals("30", UserSession.INSTANCE.getRemainingDays());

        // After a VIP, the logged-out tab and a user whom the server calls not VIP show the non-VIP badge.
        UserSession.INSTANCE.clearSession();
        mainController.pause().resume();
        assertEquals("登录/注册", profileName());
        assertVipBadge(false);
        Activity login = openLogin();
        ((CheckBox) login.findViewById(R.id.checkBox1)).setChecked(true);
        submit(login, R.id.button1, new int[]{R.id.editText2, R.id.editText1}, "vera", "pw123456");
        deliver(login, main);
        // Logging in again as the paid account brings the VIP badge back, since the server still
        // holds the paid order.
        AppStarter.await(() -> main.findViewById(R.id.secondImage).getVisibility() == View.VISIBLE);
        UserSession.INSTANCE.clearSession();
        // A fresh account on the same tab shows the non-VIP badge.
        register("nora");
        assertVipBadge(false);
    }
}
