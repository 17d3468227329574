/*
 * Exercises the login and register screens end to end against a server started by AppStarter,
 * reaching them from the main screen through the VIP screen. setUp sets a system property, starts
 * the server, opens the main screen, switches to the "my" tab and follows a click into
 * VipActivity; tearDown clears the property and stops the server. Screen changes are followed with
 * AppStarter.follow and results are handed back with deliver, so each test steps through the
 * activity chain in the order a user would.
 */
package com.galrera.framework.ui;

import static com.elreza.wmzw.AppStarter.await;
import static com.elreza.wmzw.ui.fragment.AccountTest.deliver;
import static com.elreza.wmzw.ui.fragment.AccountTest.submit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elreza.wmzw.AppStarter;
import com.elreza.wmzw.R;
import com.elreza.wmzw.ui.activity.LoginActivity;
import com.elreza.wmzw.ui.activity.VipActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.login.UserSession;
import stubs.server.StubServer;

/** The framework's login and register screens (signed backend calls, SMS code) and the login-method picker. */
@RunWith(RobolectricTestRunner.class)
public class FrameworkLoginTest {
    /**
     * The account for registration and login; its verification code is later fetched from the
     * server's admin path.
     */
    private static final String PHONE = "13800138000";
    private StubServer server;
    private Activity vip;

    @Before
    public void setUp() throws Exception {
        // Set before the server starts and cleared in tearDown, so the value cannot leak into
        // later tests.
        System.setProperty("stub.sms.switch", "0");
        server = AppStarter.startServer();
        Activity main = AppStarter.startToMain().get();
        ((BottomNavigationView) main.findViewById(R.id.navigationView)).setSelectedItemId(R.id.navigation_my);
        // Lets the tab switch settle before its item is clicked.
        AppStarter.idle(100);
        main.findViewById(R.id.itemLayout2).performClick();
        vip = AppStarter.follow(main).get();
        assertTrue(vip instanceof VipActivity);
    }

    @After
    public void tearDown() {
        System.clearProperty("stub.sms.switch");
        AppStarter.stopServer(server);
    }

    private Activity openLoginBase() {
        // Requires vip to be the current screen: its third panel leads to LoginBaseActivity.
        vip.findViewById(R.id.vipPanel3).performClick();
        Activity login = AppStarter.follow(vip).get();
        assertTrue(login instanceof LoginBaseActivity);
        return login;
    }

    @Test
    public void smsRegisterThenLogIn() throws Exception {
        Activity login = openLoginBase();
        login.findViewById(R.id.tv_register).performClick();
        Activity register = AppStarter.follow(login).get();
        // The register form needs its SMS-code row visible, because the field set below includes
        // et_sms_code.
        await(() -> register.findViewById(R.id.ll_sms_code).getVisibility() == View.VISIBLE);

        int[] fields = {R.id.et_account, R.id.et_password, R.id.et_confirm_password, R.id.et_sms_code};
        // Values line up with fields by position; the empty last value leaves the SMS code blank.
        submit(register, R.id.btn_register, fields, PHONE, "pw123456", "pw123456", "");
        // The agreement check comes before the code check: only after the box is ticked does the
        // missing-code toast appear.
        assertEquals("请勾选隐私政策和用户协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) register.findViewById(R.id.cb_agreement)).setChecked(true);
        submit(register, R.id.btn_register, fields, PHONE, "pw123456", "pw123456", "");
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        // Sending the code disables the button and replaces its label with a countdown.
        submit(register, R.id.btn_send_sms, fields, PHONE, "pw123456", "pw123456", "");
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        Button send = register.findViewById(R.id.btn_send_sms);
        assertFalse(send.isEnabled());
        assertTrue(send.getText().toString().endsWith("秒后重发"));
        String code = AppStarter.call("/admin/sms?phone=" + PHONE, null, null);
        // Builds a wrong code that differs only in its first digit: a leading 9 becomes 0, any
        // other digit becomes 9, e.g. 123456 gives 923456.
        String wrong = (code.charAt(0) == '9' ? "0" : "9") + code.substring(1);

        // Mismatched passwords are rejected even when the code is right.
        submit(register, R.id.btn_register, fields, PHONE, "pw123456", "pw654321", code);
        assertEquals("密码输入不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        submit(register, R.id.btn_register, fields, PHONE, "pw123456", "pw123456", wrong);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A failed attempt leaves the register screen open.
        assertFalse(register.isFinishing());
        submit(register, R.id.btn_register, fields, PHONE, "pw123456", "pw123456", code);
        // A successful registration sets the result code and puts a token under resultKey.
        assertEquals(VipActivity.LOGIN_ON_VIP_REQUEST_CODE, shadowOf(register).getResultCode());
        String registered = shadowOf(register).getResultIntent().getStringExtra("resultKey");
        assertNotNull(registered);
        // Results travel back along the chain, register to login to VIP; the label is read in
        // between so the wait below can detect its change.
        deliver(register, login);
        String before = ((TextView) vip.findViewById(R.id.vipLabel1)).getText().toString();
        deliver(login, vip);
        assertEquals(registered, UserSession.INSTANCE.getToken());
        // The VIP screen reads the new user's profile: let that round trip end before the session is cleared.
        await(() -> !before.equals(((TextView) vip.findViewById(R.id.vipLabel1)).getText().toString()));

        // With the session cleared, the second part logs in with the password.
        UserSession.INSTANCE.clearSession();
        login = openLoginBase();
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        int[] loginFields = {R.id.et_account, R.id.et_password};
        // A wrong password yields the error toast and no result.
        submit(login, R.id.btn_login, loginFields, PHONE, "wrong-pw");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        submit(login, R.id.btn_login, loginFields, PHONE, "pw123456");
        String token = shadowOf(login).getResultIntent().getStringExtra("resultKey");
        deliver(login, vip);
        assertEquals(token, UserSession.INSTANCE.getToken());
        // The login token differs from the one registration returned.
        assertFalse(token.equals(registered));
    }

    @Test
    public void privacyLinkOpensTheConfiguredPage() throws Exception {
        Activity login = openLoginBase();
        login.findViewById(R.id.tv_privacy).performClick();
        Activity page = AppStarter.follow(login).get();
        WebView web = page.findViewById(R.id.web_view);
        // The page loads its URL asynchronously, so wait for it before checking the path.
        await(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/pages/privacy.html"));
    }

    @Test
    public void payingLoggedOutOffersThePhoneLogin() {
        // Clicking the title while logged out opens the login-method picker dialog.
        vip.findViewById(R.id.titleText).performClick();
        AppStarter.idle(100);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // Only the phone option is visible; the other two are gone.
        assertEquals(View.VISIBLE, picker.findViewById(R.id.ll_phone).getVisibility());
        assertEquals(View.GONE, picker.findViewById(R.id.ll_qq).getVisibility());
        assertEquals(View.GONE, picker.findViewById(R.id.ll_weixin).getVisibility());
        picker.findViewById(R.id.ll_phone).performClick();
        // Picking phone closes the picker and starts LoginActivity for a result, with requestCode
        // 2457 as an extra.
        assertFalse(picker.isShowing());
        Intent next = shadowOf(vip).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2457, next.getIntExtra("requestCode", 0));
    }
}
