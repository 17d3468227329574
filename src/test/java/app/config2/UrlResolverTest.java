/*
 * Without the wmzw.server property, absolute URLs pass through unchanged. Relative paths, with or
 * without a leading slash, are joined to the built-in base. With the property set, each URL's host
 * is replaced by that server and the path and query are kept. The @After clears the property
 * between tests.
 */
package app.config2;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

public class UrlResolverTest {

    @After
    public void clear() {
        System.clearProperty("wmzw.server");
    }

    @Test
    public void withoutTheSettingUrlsStandAndPathsUseTheBase() {
        assertEquals("https://server.example/api/config/list?x=1", UrlResolver.resolveUrl("https://server.example/api/config/list?x=1"));
        assertEquals("https://backend.example/api/app/update", UrlResolver.resolveUrl("app/update"));
        assertEquals("https://backend.example/api/user/info", UrlResolver.resolveUrl("/user/info"));
    }

    @Test
    public void theSettingSendsEveryUrlToThatServer() {
        System.setProperty("wmzw.server", "http://127.0.0.1:8089/");
        assertEquals("http://127.0.0.1:8089/api/order/findOrder?token=a", UrlResolver.resolveUrl("https://server.example/api/order/findOrder?token=a"));
        assertEquals("http://127.0.0.1:8089/api/app/update", UrlResolver.resolveUrl("app/update"));
        // A URL with no path keeps no path, so only the server root remains.
        assertEquals("http://127.0.0.1:8089/", UrlResolver.resolveUrl("http://api.notify.example:8089"));
        String once = UrlResolver.resolveUrl("https://backend.example/api/login");
        // Resolving a URL a second time leaves it unchanged.
        assertEquals(once, UrlResolver.resolveUrl(once));
    }
}
