package stubs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The stand-in server over plain HTTP, in the shapes the app's callers read. */
public class StubServerTest {

    private StubServer server;
    private final HttpClient http = HttpClient.newHttpClient();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private HttpResponse<String> call(String method, String path, String body, String... headers) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + server.port() + path))
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        if (headers.length > 0) b.headers(headers);
        return http.send(b.build(), HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> json(String method, String path, String body, String... headers) throws Exception {
        return (Map<String, Object>) new StubServer.Json(call(method, path, body, headers).body()).value();
    }

    private static String xparam(String plain) {
        return Base64.getEncoder().encodeToString(plain.getBytes(StandardCharsets.UTF_8));
    }

    @SuppressWarnings("unchecked")
    private static String data(Map<String, Object> m, String key) {
        return String.valueOf(((Map<String, Object>) m.get("data")).get(key));
    }

    @Test
    public void accountsRegisterLogInAndAnswerByToken() throws Exception {
        String reg = "{\"account\":\"alice\",\"password\":\"pw1234\",\"password_confirmation\":\"pw1234\"}";
        assertEquals(200L, json("POST", "/api/auth/reg_by_account", reg).get("status"));
        assertEquals(409L, json("POST", "/api/auth/reg_by_account", reg).get("status"));
        assertEquals(401L, json("POST", "/auth/login_by_account", "{\"account\":\"alice\",\"password\":\"bad\"}").get("status"));
        Map<String, Object> login = json("POST", "/auth/login_by_account", "{\"account\":\"alice\",\"password\":\"pw1234\"}");
        String token = data(login, "token");
        assertEquals("alice", data(json("POST", "/api/user/info", null, "Token", token), "nickname"));
        assertEquals(401L, json("POST", "/api/user/info", null, "Token", "null").get("status"));

        // the framework register needs the SMS code the server sent to that phone
        String phone = "13812345678";
        String sms = "{\"phone\":\"" + phone + "\",\"smsType\":\"0\"}";
        assertEquals("0", json("POST", "/api/sms/sendSmsCode", "{\"data\":x}", "X-Param", xparam(sms)).get("code"));
        String code = call("GET", "/admin/sms?phone=" + phone, null).body();
        String form = "app_id=a&phone_number=" + phone + "&pass_word=secret1&sms_type=1&sms_code=";
        assertEquals("1", json("POST", "/api/register", "", "X-Param", xparam(form + "x" + code)).get("code"));
        assertEquals("0", json("POST", "/api/register", "", "X-Param", xparam(form + code)).get("code"));
        String signIn = "{\"loginAccount\":\"" + phone + "\",\"password\":\"secret1\",\"accountType\":\"0\"}";
        Map<String, Object> framework = json("POST", "/api/login", "{\"data\":x}", "X-Param", xparam(signIn));
        assertEquals("0", framework.get("code"));
        assertEquals(phone, data(json("POST", "/api/app/info", null, "Token", (String) framework.get("data")), "account"));
    }

    @Test
    public void orderStaysUnpaidUntilTheBillingSideSaysPaid() throws Exception {
        String reg = "{\"account\":\"bob\",\"password\":\"pw\",\"password_confirmation\":\"pw\"}";
        String token = data(json("POST", "/api/auth/reg_by_account", reg), "token");
        String add = "app_id=a&product_id=1&pay_type=2&mobile=&channel_number=U";
        Map<String, Object> order = json("POST", "/api/order/add", "token=" + token,
                "X-Param", xparam(add), "Content-Type", "application/x-www-form-urlencoded");
        assertEquals("0", order.get("code"));
        String no = data(order, "outTradeNo");
        assertEquals("2800", data(order, "totalFee"));

        String notify = "{\"outTradeNo\":\"" + data(order, "prepayid") + "\",\"status\":\"1\"}";
        assertEquals("0", data(json("POST", "/api/order/notify", "{}", "X-Param", xparam(notify)), "payStatus"));
        assertEquals("0", data(json("POST", "/api/app/info", null, "Token", token), "user_type"));
        assertEquals("0", String.valueOf(json("GET", "/api/order/succlist", null, "X-Param", xparam("page_index=1&page_size=20")).get("total")));

        json("GET", "/admin/order/paid?out_trade_no=" + no, null);
        assertEquals("1", data(json("POST", "/api/app/info", null, "Token", token), "user_type"));
        assertTrue(call("GET", "/api/order/succlist", null, "X-Param", xparam("page_index=1&page_size=20")).body().contains(no));
    }

    @Test
    public void pagesFollowTheRequestAndUnknownPathsAre404() throws Exception {
        String rat = call("GET", "/gratis/animal/result.php?sx=1&m=0", null).body();
        String ox = call("GET", "/gratis/animal/result.php?sx=2&m=0", null).body();
        assertTrue(rat.contains("<span class=\"dyun\">属鼠"));
        assertNotEquals(rat.replace("鼠", ""), ox.replace("牛", ""));
        assertEquals(404, call("GET", "/gratis/animal/result.php?sx=13&m=0", null).statusCode());
        assertEquals(404, call("GET", "/api/no/such/path", null).statusCode());
    }
}
