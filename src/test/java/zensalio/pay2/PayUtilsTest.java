/*
 * Checks that PayUtils.signPayRequest computes the WeChat pay signature as the uppercase MD5 of
 * the request fields. The fields are sorted by wire name, empty ones are dropped, and the key is
 * appended last.
 */
package zensalio.pay2;

import static org.junit.Assert.assertEquals;

import com.tencent.mm.opensdk.modelpay.PayReq;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** The WeChat pay request is signed on the client with the key the server hands over. */
@RunWith(RobolectricTestRunner.class)
public class PayUtilsTest {

    private static String md5Upper(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // BigInteger(1, ...) reads the digest as positive and %032x pads to 32 hex digits, so a
        // digest with leading zero bytes keeps its zeros.
        return String.format("%032x", new BigInteger(1, digest)).toUpperCase();
    }

    @Test
    public void signsTheSortedFieldsWithTheKeyAndSkipsEmptyOnes() throws Exception {
        PayReq req = new PayReq();
        req.appId = "wx1";
        req.partnerId = "p1";
        req.prepayId = "pp";
        req.nonceStr = "";
        req.timeStamp = "123";
        req.packageValue = "Sign=WXPay";
        // nonceStr is empty, so noncestr is absent from the expected text. package sorts before
        // partnerid, and &key=K follows all the fields.
        assertEquals(md5Upper("appid=wx1&package=Sign=WXPay&partnerid=p1&prepayid=pp&timestamp=123&key=K"),
                PayUtils.signPayRequest(req, "K"));
    }
}
