/*
 * Checks the web screens by the address their WebView last loaded, as Robolectric's WebView shadow
 * records it. WebActivity is reached from the link in StartActivity's dialog and must load the
 * privacy page of its config key. BaseWebViewActivity is started either with a configKey, whose
 * address comes from the server's config list, or with a url extra that is loaded as given.
 * Expected addresses are built from the server base in the wmzw.server property, and awaitPage
 * polls because the loaded address can appear only after the screen has asked the server.
 */
package com.elreza.wmzw.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.elreza.wmzw.AppStarter;
import com.elreza.wmzw.R;
import com.galrera.framework.ui.BaseWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/** The web-page job: a config key's page (its address from the server's config list) or a URL, titled from the extras. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    private StubServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        server = AppStarter.startServer();
        // Base address of the server; every expected page address is this plus a path.
        base = System.getProperty("wmzw.server");
    }

    @After
    public void tearDown() {
        AppStarter.stopServer(server);
    }

    private static String awaitPage(WebView web) throws InterruptedException {
        // Waits until the WebView has loaded any address at all, then returns that address.
        AppStarter.await("a page", () -> shadowOf(web).getLastLoadedUrl() != null);
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void agreementLinkOpensThePrivacyPageOfItsConfigKey() throws Exception {
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // o00oOOOo is the clicked view in the dialog StartActivity shows at launch; the screen it
        // starts is followed next.
        ShadowDialog.getLatestDialog().findViewById(R.id.o00oOOOo).performClick();
        Activity web = AppStarter.follow(start).get();
        assertTrue(web instanceof WebActivity);
        assertEquals("隐私政策", ((TextView) web.findViewById(R.id.titleText)).getText().toString());
        assertEquals(base + "/pages/privacy.html", awaitPage(web.findViewById(R.id.webView)));

        // The back image finishes the web screen.
        web.findViewById(R.id.backImage).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void baseWebViewShowsAConfigKeysPageOrAGivenUrl() throws Exception {
        Activity main = AppStarter.startToMain().get();
        // As the framework's login screen opens its agreement link.
        main.startActivity(new Intent(main, BaseWebViewActivity.class).putExtra("configKey", "app.protocol.url")
                .putExtra("title", "用户协议").putExtra("appId", "YOUR_APP_ID"));
        Activity page = AppStarter.follow(main).get();
        assertEquals("用户协议", ((TextView) page.findViewById(com.galrera.framework.R.id.tv_title)).getText().toString());
        assertEquals(base + "/pages/protocol.html", awaitPage(page.findViewById(com.galrera.framework.R.id.web_view)));

        String url = base + "/pages/contact.html";
        // With a url extra and no configKey, the given address is loaded unchanged.
        page = Robolectric.buildActivity(BaseWebViewActivity.class,
                new Intent(main, BaseWebViewActivity.class).putExtra("url", url)).setup().get();
        assertEquals(url, awaitPage(page.findViewById(com.galrera.framework.R.id.web_view)));
    }
}
