/*
 * Round-trips a parameter map through UrlUtils.buildUrl and parseUrl. The scheme, host and path
 * keys form the front of the URL, and other keys become query parameters. Parsing gives every part
 * back as a string.
 */
package zensalio.url;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A URL built from a map parses back into the same map. */
@RunWith(RobolectricTestRunner.class)
public class UrlUtilsTest {

    @Test
    public void builtUrlParsesBack() {
        Map<String, Object> params = new HashMap<>();
        params.put("scheme", "oaps");
        params.put("host", "mk");
        params.put("path", "/dt");
        params.put("id", 42);
        // Holds a space and an ampersand, so encoding must keep it together as a single value.
        params.put("q", "a b&c");
        String url = UrlUtils.buildUrl(params);
        assertTrue(url, url.startsWith("oaps://mk/dt?"));
        // Form encoding turns the space into + and the & into %26.
        assertTrue(url, url.contains("q=a+b%26c"));

        Map parsed = UrlUtils.parseUrl(url);
        assertEquals("oaps", parsed.get("scheme"));
        assertEquals("/dt", parsed.get("path"));
        // The integer 42 comes back as the string "42".
        assertEquals("42", parsed.get("id"));
        assertEquals("a b&c", parsed.get("q"));
        // There are five keys: scheme, host, path, id and q, so host is returned too.
        assertEquals(5, parsed.size());
    }

    @Test
    public void incompleteInputGivesEmptyResults() {
        Map<String, Object> params = new HashMap<>();
        params.put("scheme", "oaps");
        params.put("host", "mk");
        // Without a path the builder returns an empty string rather than a partial URL.
        assertEquals("", UrlUtils.buildUrl(params));
        assertTrue(UrlUtils.parseUrl("oaps://mk").isEmpty());
        assertTrue(UrlUtils.parseUrl(null).isEmpty());
    }
}
