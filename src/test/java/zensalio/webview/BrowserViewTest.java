/*
 * Tests BrowserView, a page combining a title bar, a progress bar and a WebView, and ViewStack,
 * which holds open pages. Button clicks go to a WebEventProxy. The WebView's chrome client passes
 * progress to the page and titles to its WebChromeProxy. The second test checks push, pop and
 * destroyAll on the stack.
 */
package zensalio.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.webkit.WebChromeClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.parse.ActionType;

/** The in-app browser page (title bar, progress, web view) and the stack of open pages. */
@RunWith(RobolectricTestRunner.class)
public class BrowserViewTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void loadsAPageAndAnswersItsButtons() {
        BrowserView page = new BrowserView(context, ActionType.Call, new BrowserView.Options(true, true));
        List<String> events = new ArrayList<>();
        page.setWebEventProxy(new BrowserView.WebEventProxy() {
            @Override
            public void onRefresh(BrowserView browserView) {
                events.add("refresh");
            }

            @Override
            public void onBack(BrowserView browserView) {
                events.add("back");
            }
        });
        // loadUrl hands the URL to the WebView, which the shadow records as the last one loaded.
        page.loadUrl("https://www.ibazi.cn/");
        assertEquals("https://www.ibazi.cn/", shadowOf(page.getWebView()).getLastLoadedUrl());
        // The user agent has a space, the package name and a slash appended to it.
        assertTrue(page.getWebView().getSettings().getUserAgentString().contains(" " + context.getPackageName() + "/"));

        page.getBackButton().performClick();
        // The back button stays disabled right after a click and is enabled again within 300 ms.
        assertFalse(page.getBackButton().isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(page.getBackButton().isEnabled());
        page.getRefreshButton().performClick();
        // Each click reached the proxy once, in click order.
        assertEquals(List.of("back", "refresh"), events);

        page.setChromeProxy(new BrowserView.WebChromeProxy() {
            @Override
            public void onReceivedTitle2(BrowserView browserView, String title) {
                browserView.getTitle().setText(title);
            }

            @Override
            public boolean onJsPrompt2(BrowserView browserView, String url, String message, String from,
                                       android.webkit.JsPromptResult result) {
                return false;
            }
        });
        // The shadow exposes the chrome client the page installed, so progress and titles can be
        // fed in directly.
        WebChromeClient chrome = shadowOf(page.getWebView()).getWebChromeClient();
        chrome.onProgressChanged(page.getWebView(), 40);
        // The progress value is copied straight to the bar.
        assertEquals(40, page.getProgressbar().getProgress());
        chrome.onProgressChanged(page.getWebView(), 95);
        // At 95 the bar is set INVISIBLE, so it still keeps its space in the layout.
        assertEquals(View.INVISIBLE, page.getProgressbar().getVisibility());
        chrome.onReceivedTitle(page.getWebView(), "八字");
        // The title reaches the page through the proxy set above.
        assertEquals("八字", page.getTitle().getText().toString());
    }

    @Test
    public void stackPopsTheLastPageAndDestroysAll() {
        ViewStack stack = new ViewStack();
        BrowserView first = new BrowserView(context, ActionType.None, null);
        BrowserView second = new BrowserView(context, ActionType.None, null);
        // With null options, the title bar's container is GONE.
        assertEquals(View.GONE, ((View) first.getTitle().getParent()).getVisibility());
        stack.push(first);
        stack.push(second);
        // pop returns the page pushed last.
        assertSame(second, stack.pop());
        stack.push(second);
        stack.destroyAll();
        assertTrue(stack.isEmpty());
        // destroyAll empties the stack and removes the child views of every page it held.
        assertEquals(0, first.getChildCount());
        assertEquals(0, second.getChildCount());
    }
}
