/*
 * Exercises three static helpers on fixed inputs. The first is a parser for key={value} sections
 * split by semicolons. The second is a gateway URL lookup that two static fields drive, and the
 * third a Base64 image decoder. The gateway test changes shared static state and restores it in
 * finally, so later tests see the release values.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.drawable.Drawable;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import zensalio.config.Endpoints;
import zensalio.gateway.Environment2;

/** The Alipay-style helpers: result string parse, gateway choice, Base64 image decode. */
@RunWith(RobolectricTestRunner.class)
public class ResultParserTest {

    @Test
    public void parsesSectionsAndFallsBackToCanceled() {
        // Braces are matched outermost, so result={a={b}} keeps its inner braces and memo={} gives
        // an empty string.
        Map result = ResultParser.parseResult("resultStatus={9000};memo={};result={a={b}}");
        assertEquals("9000", result.get("resultStatus"));
        assertEquals("", result.get("memo"));
        assertEquals("a={b}", result.get("result"));
        assertEquals("9000", ResultParser.extractValue("resultStatus={9000};memo={ok}", "resultStatus"));
        // A key absent from the string yields "?".
        assertEquals("?", ResultParser.extractValue("memo={ok}", "result"));

        // Input that does not parse yields resultStatus 6001 and an empty result, the canceled
        // case named by the test.
        Map canceled = ResultParser.parseResultSafe(null, "not a result");
        assertEquals("6001", canceled.get("resultStatus"));
        assertEquals("", canceled.get("result"));
    }

    @Test
    public void gatewayFollowsTheEnvironment() {
        String release = Endpoints.gatewayUrl;
        Endpoints.gatewayUrl = "http://127.0.0.1/gw";
        assertEquals("http://127.0.0.1/gw", GatewayUrl.getGatewayUrl(RuntimeEnvironment.getApplication()));
        // With sandbox set, the lookup returns a fixed sandbox URL even though gatewayUrl still
        // holds the local address and the context is null.
        Environment2.sandbox = true;
        try {
            assertEquals("https://mobilegw.alipaydev.com/mgw.htm", GatewayUrl.getGatewayUrl(null));
        } finally {
            Environment2.sandbox = false;
            Endpoints.gatewayUrl = release;
        }
    }

    @Test
    public void decodesBase64ImageAtItsSourceDensity() {
        String png = "iVBORw0KGgoAAAANSUhEUgAAAAYAAAAGCAIAAABvrngfAAAAEklEQVR4nGP4z8CAhtD5VBYCACDCI91DmLRuAAAAAElFTkSuQmCC";
        Drawable drawable = ImageDecoder.decodeImage(png, RuntimeEnvironment.getApplication());
        assertNotNull(drawable);
        assertEquals(2, drawable.getIntrinsicWidth());
    }
}
