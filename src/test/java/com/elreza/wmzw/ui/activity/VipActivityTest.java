/*
 * Drives the VIP purchase screen under Robolectric against a local server that is started before
 * each test and stopped after it. A test usually registers an account through the server's HTTP
 * API, puts the token into UserSession, opens VipActivity from the My tab through openVip, and
 * then checks labels, started intents, dialogs and log lines. The pay outcome is steered from test
 * code: PayConfig.sAutoRetry and the stub.h5pay property decide which pay panel and route appear,
 * Billing.markPaid sets an order paid on the server, and wechatAnswers replays a WeChat pay result
 * into WXPayEntryActivity. The app's server calls finish on other threads, so tests poll with
 * waitFor or a deadline loop until the main looper has handled them.
 */
package com.elreza.wmzw.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elreza.wmzw.AppStarter;
import com.elreza.wmzw.R;
import com.elreza.wmzw.wxapi.WXPayEntryActivity;
import com.galrera.framework.ui.LoginBaseActivity;
import com.galrera.framework.ui.PayWebBaseActivity;
import com.galrera.framework.ui.WelfareBaseActivity;
import com.galrera.framework.bean.resp.RespOrderBean;
import com.google.gson.Gson;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.login.UserSession;
import stubs.server.Billing;
import stubs.server.StubServer;
import zensalio.config.PayConfig;

/** Buying VIP: My tab -> VIP, products, orders, WeChat / H5 / Alipay pay against the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {
    /**
     * Server for the current test; it is passed back to AppStarter.stopServer in tearDown.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppStarter.startServer();
    }

    @After
    public void tearDown() {
        // Both switches are process-wide, static and a system property, so they are put back here;
        // otherwise the next test in the same JVM would start with the Alipay panel or the H5
        // route already on.
        PayConfig.sAutoRetry = false;
        System.clearProperty("stub.h5pay");
        AppStarter.stopServer(server);
    }

    /**
     * Posts a form-encoded body; callers pass null as the form when the query string carries
     * everything.
     */
    static String call(String pathAndQuery, String form) throws Exception {
        return AppStarter.call(pathAndQuery, "application/x-www-form-urlencoded", form);
    }

    /** A new account on the server; its token is what the app keeps after a login. */
    static String register(String account) throws Exception {
        // The password and its confirmation are the same fixed value, and the JSON answer is
        // scanned with a regex rather than parsed.
        String reg = call("/auth/reg_by_account", "account=" + account + "&password=pw123456&password_confirmation=pw123456");
        // Group 1 is the quoted value after "token", so for {"token":"abc"} it yields abc; when it
        // is absent the assertion fails with the whole response as its message.
        Matcher m = Pattern.compile("\"token\":\"([^\"]+)\"").matcher(reg);
        assertTrue(reg, m.find());
        return m.group(1);
    }

    /** Lets the app's HTTP calls (on their own threads) come back to the main looper. */
    static void waitFor(long ms) {
        // Each round idles the main looper for 50 ms and then sleeps 20 ms so the HTTP threads can
        // run; waitFor(1500) therefore makes about 21 rounds, and a result that comes later than
        // the deadline is not seen.
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            AppStarter.idle(50);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set for the caller; the loop still runs on until its
                // deadline.
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Collects the text of every TextView under v, depth first, each followed by "|"; views that
     * are neither a TextView nor a ViewGroup add nothing, so a dialog with two labels gives
     * "a|b|".
     */
    static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /**
     * Reads the most recently shown dialog and gives "" when there has been none, so the
     * contains() checks in the tests fail instead of throwing.
     */
    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null ? "" : texts(d.getWindow().getDecorView());
    }

    private ActivityController<? extends Activity> openVip() {
        // Opens the My tab, lets it settle for 500 ms, taps the VIP row, takes the activity that
        // main started and waits 1.5 s for the screen's server data.
        Activity main = AppStarter.startToMain().get();
        ((BottomNavigationView) main.findViewById(R.id.navigationView)).setSelectedItemId(R.id.navigation_my);
        AppStarter.idle(500);
        main.findViewById(R.id.itemLayout2).performClick();
        ActivityController<? extends Activity> vip = AppStarter.follow(main);
        assertTrue(vip.get() instanceof VipActivity);
        waitFor(1500);
        return vip;
    }

    /**
     * Text of the TextView with this id in a; a view of another type makes the cast throw.
     */
    private static String label(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void productsListedAndTheChosenProductsWechatOrderStaysUnpaid() throws Exception {
        UserSession.INSTANCE.setToken(register("u1001"));
        Activity vip = openVip().get();
        RecyclerView list = vip.findViewById(R.id.vipList);
        // Three products come back from the server; the second row is the quarterly one.
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(texts(list.getChildAt(1)).contains("季度会员"));
        // With no row tapped, the price label shows 28.0, and vipLabel1 shows the account name of
        // the token set above.
        assertEquals("28.0", label(vip, R.id.vipLabel2));
        assertEquals("u1001", label(vip, R.id.vipLabel1));
        assertEquals("您还不是会员，无法使用高级功能", label(vip, R.id.vipLabel4));
        // PayConfig leaves WeChat as the only way: both panels are hidden.
        assertEquals(View.GONE, vip.findViewById(R.id.vipPanel1).getVisibility());
        assertEquals(View.GONE, vip.findViewById(R.id.vipPanel2).getVisibility());
        assertEquals(View.GONE, vip.findViewById(R.id.noticeFlipper).getVisibility());

        // Tapping row 1 switches the price to 68.0 and the period label to that product.
        list.getChildAt(1).performClick();
        assertEquals("68.0", label(vip, R.id.vipLabel2));
        assertEquals("/季度会员", label(vip, R.id.vipLabel3));

        // WeChat is not installed: the SDK refuses the request and nothing is paid.
        vip.findViewById(R.id.titleText).performClick();
        waitFor(1500);
        // The PayUtils log line is the only sign that the pay request was refused.
        assertTrue(ShadowLog.getLogsForTag("PayUtils").stream().anyMatch(l -> l.msg.equals("sendReq sendFlag= false")));
        assertNull(shadowOf(vip).getNextStartedActivity());

        // With an H5 pay page the order goes to PayWebBaseActivity, which hands its number back.
        System.setProperty("stub.h5pay", "1");
        vip.findViewById(R.id.titleText).performClick();
        waitFor(1500);
        Intent pay = shadowOf(vip).getNextStartedActivity();
        assertEquals(PayWebBaseActivity.class.getName(), pay.getComponent().getClassName());
        String no = pay.getStringExtra("outTradeNo");
        // The page address ends with the pay page path and the same order number the intent
        // carries.
        assertTrue(pay.getStringExtra("url").endsWith("/pages/pay.html?out_trade_no=" + no));
        String order = call("/order/findOrder?outTradeNo=" + no, null);
        // totalFee is 6800 for the 68.0 product, i.e. the price times 100, and payStatus 0 means
        // the order is still unpaid.
        assertTrue(order, order.contains("\"totalFee\":6800") && order.contains("\"payStatus\":0"));
        // The pay page is built from the very intent VipActivity sent, so it sees the same extras.
        ActivityController<PayWebBaseActivity> page = Robolectric.buildActivity(PayWebBaseActivity.class, pay).setup();
        assertEquals("正在支付...", label(page.get(), R.id.tv_title));
        // Leaving the page sets the order number as the result under "resultKey".
        page.get().onBackPressed();
        assertEquals(no, shadowOf(page.get()).getResultIntent().getStringExtra("resultKey"));

        // An empty rows list from succlist means no order of this account counts as paid.
        assertTrue(call("/order/succlist", null).contains("\"rows\":[]"));
        assertFalse(UserSession.INSTANCE.isVip());
    }

    @Test
    public void alipayWithoutTheAlipayAppAnswersUnpaid() throws Exception {
        UserSession.INSTANCE.setToken(register("u1002"));
        // With this flag on, the Alipay panel vipPanel2 is shown and vipPanel1 stays hidden.
        PayConfig.sAutoRetry = true;
        Activity vip = openVip().get();
        assertEquals(View.GONE, vip.findViewById(R.id.vipPanel1).getVisibility());
        assertEquals(View.VISIBLE, vip.findViewById(R.id.vipPanel2).getVisibility());
        vip.findViewById(R.id.titleText).performClick();
        // Polls in 200 ms steps for up to 30 s for the failure dialog; if it never shows, the
        // assertion below reports the last dialog text.
        long end = System.currentTimeMillis() + 30_000;
        while (!dialogText().contains("支付失败") && System.currentTimeMillis() < end) waitFor(200);
        assertTrue(dialogText(), dialogText().contains("支付失败"));
        assertTrue(call("/order/succlist", null).contains("\"rows\":[]"));
        assertFalse(UserSession.INSTANCE.isVip());
    }

    @Test
    public void aPaidAlipayOrderIsNotifiedAndTheUserShowsVip() throws Exception {
        UserSession.INSTANCE.setToken(register("u1003"));
        PayConfig.sAutoRetry = true;
        ActivityController<? extends Activity> controller = openVip();
        VipActivity vip = (VipActivity) controller.get();
        vip.findViewById(R.id.titleText).performClick();
        long end = System.currentTimeMillis() + 30_000;
        while (!dialogText().contains("支付失败") && System.currentTimeMillis() < end) waitFor(200);
        // VipActivity logs the created order as JSON after this prefix; the first such line is
        // this test's order, and get() throws if none was logged.
        String added = ShadowLog.getLogsForTag("VipActivity").stream().map(l -> l.msg)
                .filter(msg -> msg.startsWith("getPrepayId success=====")).findFirst().get();
        // The JSON starts at the first '{' in the log message, so everything before it is cut off
        // before Gson parses it.
        RespOrderBean order = new Gson().fromJson(added.substring(added.indexOf('{')), RespOrderBean.class);

        // Test-only billing: the order is set paid by test code and Alipay answers 9000 to the pay callback.
        Billing.markPaid(server, order.getData().getOutTradeNo());
        new VipActivity.PayResultCallback(vip, order).onSuccess("");
        waitFor(1500);
        // Both the success dialog and the paid message logged by PayUtils must appear after the
        // callback checks the order.
        assertTrue(dialogText(), dialogText().contains("支付成功"));
        assertTrue(ShadowLog.getLogsForTag("PayUtils").stream().anyMatch(l -> l.msg.contains("已支付")));
        // The paid order is the first product, because no row was tapped before paying.
        assertTrue(call("/order/succlist", null).contains("月度会员"));
        assertTrue(UserSession.INSTANCE.isVip());
        // Pausing and resuming makes the screen reload the user, so vipLabel4 switches to the
        // remaining-time text.
        controller.pause().resume();
        waitFor(1500);
        assertTrue(label(vip, R.id.vipLabel4), label(vip, R.id.vipLabel4).startsWith("会员时间还剩"));
        // The paid order is now among the recent orders that a new VIP screen announces.
        Activity again = Robolectric.buildActivity(VipActivity.class).setup().get();
        waitFor(1500);
        // The flipper was hidden in the first test, with no paid orders; here it shows because a
        // paid order now exists.
        assertEquals(View.VISIBLE, again.findViewById(R.id.noticeFlipper).getVisibility());
    }

    /** The WeChat app hands its pay result to WXPayEntryActivity, as the OpenSDK sends it. */
    private static void wechatAnswers(int errCode) {
        // errCode follows the OpenSDK codes: 0 is success and -2 is a cancel by the user.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        android.os.Bundle bundle = new android.os.Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        args.bundle = bundle;
        // Under Robolectric send only records the intent it starts, so the test reads that intent
        // and builds WXPayEntryActivity from it.
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup();
        // Gives the entry activity time to query the server and show its dialog.
        waitFor(1500);
    }

    @Test
    public void wechatPayResultIsShownAndSuccessReloadsTheUser() throws Exception {
        String token = register("u1004");
        UserSession.INSTANCE.setToken(token);
        // A cancelled answer shows the cancel dialog and leaves the account without VIP.
        wechatAnswers(-2);
        assertTrue(dialogText(), dialogText().contains("支付取消"));
        assertFalse(UserSession.INSTANCE.isVip());

        // Test code has the order paid on the billing side, then WeChat answers success.
        String order = call("/order/add", "product_id=3&token=" + token + "&pay_type=1");
        Matcher m = Pattern.compile("\"outTradeNo\":\"([^\"]+)\"").matcher(order);
        assertTrue(order, m.find());
        Billing.markPaid(server, m.group(1));
        wechatAnswers(0);
        // With the order paid, a success answer shows the success dialog and the reloaded user is
        // VIP.
        assertTrue(dialogText(), dialogText().contains("支付成功"));
        assertTrue(UserSession.INSTANCE.isVip());
    }

    @Test
    public void notLoggedInLeadsToLoginAndBack() throws Exception {
        // No token is set in this test, so the screen shows the login prompt in vipLabel1.
        Activity vip = openVip().get();
        assertEquals("请点击登陆", label(vip, R.id.vipLabel1));
        // Paying while logged out offers the login ways instead of an order; the phone way opens the login screen.
        vip.findViewById(R.id.titleText).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_phone).performClick();
        Intent phone = shadowOf(vip).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), phone.getComponent().getClassName());
        // The request code travels as an extra as well as the start request.
        assertEquals(VipActivity.LOGIN_ON_VIP_REQUEST_CODE, phone.getIntExtra("requestCode", 0));

        // The vipPanel3 row leads to the framework's LoginBaseActivity with the same request code.
        vip.findViewById(R.id.vipPanel3).performClick();
        Intent login = shadowOf(vip).getNextStartedActivity();
        assertEquals(LoginBaseActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(VipActivity.LOGIN_ON_VIP_REQUEST_CODE, login.getIntExtra("requestCode", 0));

        // The login screen answers with the new token under the result key.
        shadowOf(vip).receiveResult(login, VipActivity.LOGIN_ON_VIP_REQUEST_CODE,
                new Intent().putExtra(login.getStringExtra("resultKey"), register("u1005")));
        // After the wait the session is logged in and vipLabel1 shows the new account name.
        waitFor(1500);
        assertTrue(UserSession.INSTANCE.isLoggedIn());
        assertEquals("u1005", label(vip, R.id.vipLabel1));
    }

    @Test
    public void welfarePageRefusesAWrongMobileAndOrdersTheFirstProduct() {
        // The welfare page is given an app id and a channel through its extras; its description
        // text comes from the server.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WelfareBaseActivity.class)
                .putExtra(WelfareBaseActivity.appIdKey, "your-app-id")
                .putExtra(WelfareBaseActivity.channelNumberKey, "Umeng");
        Activity page = Robolectric.buildActivity(WelfareBaseActivity.class, intent).setup().get();
        waitFor(1000);
        assertEquals("话费充值：原价50元，现价49元", label(page, R.id.tv_description));
        EditText mobile = page.findViewById(R.id.et_mobile);
        // Ten digits are refused with a toast, and the pay dialog stays hidden.
        mobile.setText("1234567890");
        page.findViewById(R.id.iv_submit).performClick();
        assertEquals("请填写正确手机号码", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, page.findViewById(R.id.rl_pay_dialog).getVisibility());

        // An eleven-digit number is accepted and the pay dialog opens; option two is chosen before
        // confirming.
        mobile.setText("13800138000");
        page.findViewById(R.id.iv_submit).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_pay_dialog).getVisibility());
        page.findViewById(R.id.fl_pay_option_two).performClick();
        page.findViewById(R.id.tv_confirm_pay).performClick();
        // Waits up to 30 s for the failure dialog; the log must still show that the order itself
        // was placed.
        long end = System.currentTimeMillis() + 30_000;
        while (!dialogText().contains("支付失败") && System.currentTimeMillis() < end) waitFor(200);
        assertTrue(dialogText(), dialogText().contains("支付失败"));
        assertTrue(ShadowLog.getLogsForTag("WelfareBaseActivity").stream()
                .anyMatch(l -> l.msg.contains("下单成功")));
    }
}
