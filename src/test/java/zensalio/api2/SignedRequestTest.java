/*
 * Drives the signed request classes against a local StubServer that AppStarter starts before each
 * test and stops after it. Each request reports through a LocalServer.Recorder callback. The
 * answer helper waits until the recorder is done, requires no error, and passes the body through
 * ResponseBaseUtils.getRealResponse before the JSON is read into beans. The tests cover a config
 * lookup, the SMS-code registration and login path, an HTTP error status and a refused connection
 * reaching the error side, and field checks that throw synchronously from the send call.
 */
package zensalio.api2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elreza.wmzw.AppStarter;
import com.galrera.framework.bean.ConfigBean;
import com.galrera.framework.bean.ResponseBaseUtils;
import com.galrera.framework.bean.req.ReqConfig;
import com.galrera.framework.bean.req.ReqLoginBean;
import com.galrera.framework.bean.req.ReqRegisterBean;
import com.galrera.framework.bean.req.ReqSendSmsBean;
import com.galrera.framework.bean.resp.RespLoginBean;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.ConnectException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubs.server.StubServer;
import zensalio.http.LocalServer;

/**
 * The signed requests (X-Param / X-AppId / X-CurTime / X-CheckSum) against the stand-in server, which refuses a
 * request whose checksum doesn't match; the answers are read into the beans the screens read.
 */
@RunWith(RobolectricTestRunner.class)
public class SignedRequestTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        // Each test gets its own server from AppStarter, and the @After method stops it even when
        // the test fails.
        server = AppStarter.startServer();
    }

    @After
    public void stop() {
        AppStarter.stopServer(server);
    }

    private static String answer(LocalServer.Recorder callback) throws Exception {
        // Requests finish asynchronously, so the helper blocks in AppStarter.await until done
        // reports true before it reads the recorded body and error.
        AppStarter.await(callback::done);
        assertNull(callback.error.get());
        return ResponseBaseUtils.getRealResponse(callback.body.get());
    }

    private static ReqConfig smsSwitch() {
        ReqConfig req = new ReqConfig();
        req.setAppId("fortune-telling");
        req.setKeyword("app.sms.switch");
        req.setAppCode("1.0.1");
        return req;
    }

    @Test
    public void configListIsReadIntoTheConfigBean() throws Exception {
        LocalServer.Recorder callback = new LocalServer.Recorder();
        ConfigApi.fetchConfig(smsSwitch(), callback);
        String body = answer(callback);
        assertTrue(ResponseBaseUtils.isSuccess(body));
        // The config answer holds a data list; its first entry must be the requested key, with
        // value "1".
        ConfigBean.Config config = new Gson().fromJson(body, ConfigBean.class).getData().get(0);
        assertEquals("app.sms.switch", config.getConfigKey());
        assertEquals("1", config.getConfigValue());
    }

    private static String register(String phone, String code) throws Exception {
        ReqRegisterBean bean = new ReqRegisterBean();
        bean.setAppId("fortune-telling");
        bean.setPhoneNumber(phone);
        bean.setPassWord("secret1");
        bean.setSmsType("1");
        bean.setSmsCode(code);
        LocalServer.Recorder callback = new LocalServer.Recorder();
        RegisterRequest.send(bean, callback);
        return answer(callback);
    }

    @Test
    public void smsCodeRegisterThenLoginGiveATokenEachTime() throws Exception {
        String phone = "13812345678";
        ReqSendSmsBean sms = new ReqSendSmsBean();
        sms.setAppId("fortune-telling");
        sms.setAppCode("1.0.1");
        sms.setChannelNo("Umeng");
        sms.setSmsType("0");
        sms.setPhone(phone);
        sms.setSign("sign");
        sms.setNonceStr("1686991278424");
        LocalServer.Recorder sent = new LocalServer.Recorder();
        SendSmsRequest.send(sms, sent);
        assertTrue(ResponseBaseUtils.isSuccess(answer(sent)));
        String code;
        // The code is taken from the server's admin/sms path for this phone instead of from a
        // message sent to a handset.
        try (InputStream in = new URL("http://127.0.0.1:" + server.port() + "/admin/sms?phone=" + phone).openStream()) {
            code = new String(in.readAllBytes(), StandardCharsets.UTF_8); // what the phone received
        }

        // Appending a digit makes the code wrong, so registration must be refused before the
        // correct code is tried.
        assertFalse("a wrong code is refused", ResponseBaseUtils.isSuccess(register(phone, code + "0")));
        // The correct code then registers the phone with password "secret1", the same password the
        // login below sends.
        RespLoginBean registered = new Gson().fromJson(register(phone, code), RespLoginBean.class);
        assertNotNull(registered.getData());

        ReqLoginBean login = new ReqLoginBean();
        login.setAppId("fortune-telling");
        login.setAccountType("0");
        login.setLoginAccount(phone);
        login.setPassword("secret1");
        LocalServer.Recorder signedIn = new LocalServer.Recorder();
        LoginRequest.send(login, signedIn);
        String body = answer(signedIn);
        assertTrue(ResponseBaseUtils.isSuccess(body));
        assertNotNull(new Gson().fromJson(body, RespLoginBean.class).getData());
    }

    @Test
    public void aFailingStatusOrNoServerGoesToOnError() throws Exception {
        // Setting wmzw.server after the server has started changes where the next request goes,
        // here to a path under /gone.
        System.setProperty("wmzw.server", "http://127.0.0.1:" + server.port() + "/gone"); // every path answers 404
        LocalServer.Recorder missing = new LocalServer.Recorder();
        ConfigApi.fetchConfig(smsSwitch(), missing);
        AppStarter.await(missing::done);
        assertNull(missing.body.get());
        // An error status leaves the body null and records an error whose message includes the
        // status code 404.
        assertTrue(missing.error.get().getMessage().contains("404"));

        // Stopping the server closes its port, so the next request cannot connect and the recorder
        // holds a ConnectException, whatever path the property names.
        server.stop();
        LocalServer.Recorder refused = new LocalServer.Recorder();
        ConfigApi.fetchConfig(smsSwitch(), refused);
        AppStarter.await(refused::done);
        assertNull(refused.body.get());
        assertTrue(refused.error.get() instanceof ConnectException);
    }

    @Test
    public void missingFieldsAreRefusedBeforeAnythingIsSent() {
        ReqLoginBean bean = new ReqLoginBean();
        bean.setAppId("a1");
        bean.setAccountType("0");
        try {
            // Validation throws from send itself with a message naming the missing field, so the
            // recorder is never used.
            LoginRequest.send(bean, new LocalServer.Recorder());
            throw new AssertionError("sent without a login account");
        } catch (Exception e) {
            // The expected text is the field name followed by Chinese for "must not be empty",
            // matched exactly.
            assertEquals("loginAccount不能为空", e.getMessage());
        }
        try {
            ConfigApi.fetchConfig(new ReqConfig(), new LocalServer.Recorder());
            throw new AssertionError("sent without an app id");
        } catch (Exception e) {
            assertEquals("appId不能为空", e.getMessage());
        }
    }
}
