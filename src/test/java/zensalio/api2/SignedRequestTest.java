package zensalio.api2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galrera.framework.bean.req.ReqConfig;
import com.galrera.framework.bean.req.ReqLoginBean;
import com.sun.net.httpserver.Headers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import zensalio.crypto.ChecksumUtil;
import zensalio.http.LocalServer;

/** The signed X-Param / X-AppId / X-CurTime / X-CheckSum requests, sent to a local server. */
@RunWith(RobolectricTestRunner.class)
public class SignedRequestTest {

    private LocalServer local;

    @Before
    public void start() throws Exception {
        local = new LocalServer();
    }

    @After
    public void stop() {
        local.stop();
    }

    private static String param(Headers headers) {
        return new String(Base64.getDecoder().decode(headers.getFirst("X-Param")), StandardCharsets.UTF_8);
    }

    private static void assertSigned(Headers headers) {
        String expected = ChecksumUtil.sha1(headers.getFirst("X-AppId") + headers.getFirst("X-CurTime") + headers.getFirst("X-Param"));
        assertEquals(expected, headers.getFirst("X-CheckSum"));
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - Long.parseLong(headers.getFirst("X-CurTime"))) < 60);
    }

    @Test
    public void configRequestCarriesItsSignedQuery() throws Exception {
        ReqConfig req = new ReqConfig();
        req.setAppId("a1");
        req.setKeyword("app.sms.switch");
        req.setAppCode("1.0.1");
        req.setToken("tk");
        LocalServer.Recorder callback = new LocalServer.Recorder();
        ConfigApi.fetchConfig(req, callback);
        LocalServer.await(callback::done);
        assertEquals("{\"code\":\"0\"}", callback.body.get());
        assertEquals("GET /api/config/list?token=tk a1 null ", local.seen.get(0));
        Headers headers = local.headers.get(0);
        assertEquals("app_id=a1&config_key=app.sms.switch&app_code=1.0.1&channel_number=&device_no=", param(headers));
        assertSigned(headers);
    }

    @Test
    public void loginPostsTheChecksumOfTheWholeBean() throws Exception {
        ReqLoginBean bean = new ReqLoginBean();
        bean.setAppId("fortune-telling");
        bean.setAccountType("2");
        bean.setLoginAccount("uid-1");
        LocalServer.Recorder callback = new LocalServer.Recorder();
        LoginRequest.send(bean, callback);
        LocalServer.await(callback::done);
        Headers headers = local.headers.get(0);
        assertEquals("{\"loginAccount\":\"uid-1\",\"accountType\":\"2\",\"appId\":\"fortune-telling\"}", param(headers));
        assertSigned(headers);
        assertTrue(local.seen.get(0).endsWith("{\"data\":" + headers.getFirst("X-CheckSum") + "}"));
    }

    @Test
    public void missingFieldsAreRefusedBeforeAnythingIsSent() {
        ReqLoginBean bean = new ReqLoginBean();
        bean.setAppId("a1");
        bean.setAccountType("0");
        try {
            LoginRequest.send(bean, new LocalServer.Recorder());
            throw new AssertionError("sent without a login account");
        } catch (Exception e) {
            assertEquals("loginAccount不能为空", e.getMessage());
        }
        try {
            ConfigApi.fetchConfig(new ReqConfig(), new LocalServer.Recorder());
            throw new AssertionError("sent without an app id");
        } catch (Exception e) {
            assertEquals("appId不能为空", e.getMessage());
        }
        assertTrue(local.seen.isEmpty());
    }
}
