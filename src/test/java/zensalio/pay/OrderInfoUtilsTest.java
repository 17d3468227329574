/*
 * Checks the payment order helpers in OrderInfoUtils and the AuthResult parser. The first test
 * builds the order map from PayParams and renders it as a URL-encoded query string. It then
 * verifies the getSign signature against the same map, sorted by key, using the public half of a
 * fresh key pair. The other two tests cover a key that cannot sign and quote stripping in
 * AuthResult.
 */
package zensalio.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OrderInfoUtilsTest {

    @Test
    public void theOrderStringIsSignedWithTheServersKey() throws Exception {
        // A new key pair on every run means the check passes only if getSign really signs with the
        // private key it is given, base64-encoded below.
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        PayParams params = new PayParams();
        params.setAppId("app1");
        params.setTotalAmount("9.90");
        params.setPrepayId("T100");
        Map<String, String> map = OrderInfoUtils.buildOrderParamMap(params);
        String order = OrderInfoUtils.buildOrderParam(map);
        // biz_content is URL-encoded JSON, so this prefix also pins that app_id sorts first and
        // that timeout_express opens the JSON.
        assertTrue(order.startsWith("app_id=app1&biz_content=%7B%22timeout_express%22%3A%2230m%22"));
        assertTrue(URLDecoder.decode(order, "UTF-8").contains("\"total_amount\":\"9.90\",\"subject\":\"充值会员\",\"body\":\"充值会员\",\"out_trade_no\":\"T100\""));

        String sign = OrderInfoUtils.getSign(map, Base64.encodeToString(keys.getPrivate().getEncoded(), Base64.DEFAULT), true);
        Signature check = Signature.getInstance("SHA256withRSA");
        check.initVerify(keys.getPublic());
        // Rebuilds the signed text as sorted key=value pairs joined by &, using the raw values,
        // e.g. app_id=app1&biz_content=... .
        StringBuilder sorted = new StringBuilder();
        for (String name : new java.util.TreeSet<>(map.keySet())) {
            sorted.append(sorted.length() > 0 ? "&" : "").append(name).append('=').append(map.get(name));
        }
        check.update(sorted.toString().getBytes("UTF-8"));
        // substring(5) drops the "sign=" prefix. The rest is URL-decoded, then base64-decoded into
        // the raw signature bytes.
        assertTrue(check.verify(Base64.decode(URLDecoder.decode(sign.substring(5), "UTF-8"), Base64.DEFAULT)));
    }

    @Test
    public void aKeyThatCannotSignGivesAnEmptySignature() {
        // An empty string is no usable key, so signing fails and only the "sign=" prefix is left.
        assertEquals("sign=", OrderInfoUtils.getSign(new HashMap<>(), "", true));
    }

    @Test
    public void alipayResults() {
        Map<String, String> raw = new HashMap<>();
        raw.put("resultStatus", "9000");
        raw.put("result", "success=\"true\"&result_code=\"200\"&auth_code=\"x\"");
        AuthResult auth = new AuthResult(raw, true);
        assertEquals("9000", auth.getResultStatus());
        assertEquals("200", auth.getResultCode());
        // The boolean chooses whether quotes around result values are removed: true gives 200,
        // false keeps "200".
        assertEquals("\"200\"", new AuthResult(raw, false).getResultCode());
    }
}
