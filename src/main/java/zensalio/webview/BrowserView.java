/*
 * Builds a vertical browsing view: an optional title bar with back and refresh buttons, a thin
 * progress bar, and a configured WebView. Callers attach three proxies. WebClientProxy and
 * WebChromeProxy are wrapped in WebViewClient and WebChromeClient subclasses that forward page,
 * error, SSL, URL, title and prompt events, and WebEventProxy receives button taps. Proxy fields
 * are read at callback time, so replacing one takes effect on the next event. Setting a client or
 * chrome proxy to null detaches the matching WebView client, and destroy tears down the WebView as
 * the last call.
 */
package zensalio.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.reflect.Method;

import app.parse.ActionType;
import app.util.ImageDecoder;
import app.util.RandomUtil;

public class BrowserView extends LinearLayout {

    /**
     * Each method returns true when it has handled the event itself; on false the wrapping
     * WebViewClient runs its default behaviour.
     */
    public interface WebClientProxy {
        boolean onSslError(BrowserView browserView, SslErrorHandler sslErrorHandler, SslError sslError);

        boolean onPageFinished2(BrowserView browserView, String str);

        boolean onPageStarted2(BrowserView browserView, String s);

        boolean shouldOverrideUrl(BrowserView browserView, String url);

        boolean onReceivedError2(BrowserView browserView, int errorCode, String description, String failingUrl);
    }

    /**
     * onJsPrompt2's return value goes straight back to the WebView, while onReceivedTitle2 is only
     * a notification.
     */
    public interface WebChromeProxy {
        void onReceivedTitle2(BrowserView browserView, String title);

        boolean onJsPrompt2(BrowserView browserView, String url, String message, String from, JsPromptResult result);
    }

    /**
     * Receives taps on the title bar's back and refresh buttons, only while set.
     */
    public interface WebEventProxy {
        void onRefresh(BrowserView browserView);

        void onBack(BrowserView browserView);
    }

    /**
     * When a constructor gets null, both flags default to false: the title bar is hidden, and the
     * progress bar is set GONE on the first progress update.
     */
    final static class Options {

        private boolean showTitleBar;
        private boolean showProgress;

        Options(boolean showTitleBar, boolean showProgress) {
            this.showTitleBar = showTitleBar;
            this.showProgress = showProgress;
        }

    }

    /**
     * Main-thread handler shared by all instances, used to re-enable a tapped button later.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    public BrowserView(Context context, ActionType config, Options options) {
        this(context, null, config, options);
    }

    public BrowserView(Context context, AttributeSet attributeSet, ActionType config, Options options) {
        super(context, attributeSet);
        // options and density must be set before the build calls, because buildTitleBar reads
        // options and every dp() call reads density. The children stack top to bottom as title
        // bar, progress bar, then web view.
        this.options = options == null ? new Options(false, false) : options;
        this.config = config;
        density = context.getResources().getDisplayMetrics().density;
        setOrientation(LinearLayout.VERTICAL);
        buildTitleBar(context);
        buildProgressBar(context);
        buildWebView(context);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(final View view) {
            // The proxy is copied to a local once, so one tap uses one listener. With no proxy the
            // tap is ignored and the button stays enabled.
            WebEventProxy listener = eventProxy;
            if (listener != null) {
                // Disables the tapped button for 256 ms to drop rapid repeat taps; the re-enable
                // runs on the main looper.
                view.setEnabled(false);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.setEnabled(true);
                    }
                }, 256);
                // Both buttons share this listener, so the view is matched by identity to pick the
                // callback.
                if (view == BrowserView.this.backButton) {
                    listener.onBack(BrowserView.this);
                } else if (view == BrowserView.this.refreshButton) {
                    listener.onRefresh(BrowserView.this);
                }
            }
        }

    };

    /**
     * Converts dp to pixels, truncating toward zero: with density 1.5, dp(25) = 37.5 becomes 37
     * and dp(1) = 1.5 becomes 1.
     */
    private int dp(int i) {
        return (int) (((float) i) * density);
    }

    private void buildProgressBar(Context context) {
        // Horizontal determinate bar on a 0 to 100 scale, matching the percentage that
        // onProgressChanged reports.
        progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressbar.setProgressDrawable(context.getResources().getDrawable(android.R.drawable.progress_horizontal));
        progressbar.setMax(100);
        // Near-opaque white with alpha 0xF2, the same as the title bar background.
        progressbar.setBackgroundColor(0xF2FFFFFF);
        // -1 is MATCH_PARENT, so the bar is a full-width strip 2 dp high under the title bar.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, dp(2));
        addView(progressbar, layoutParams);
    }

    private void buildTitleBar(Context context) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setBackgroundColor(0xF2FFFFFF);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        // The bar is always built and only hidden, so the button and title fields are never null,
        // even with showTitleBar false.
        linearLayout.setVisibility(options.showTitleBar ? VISIBLE : GONE);

        backButton = new ImageView(context);
        backButton.setOnClickListener(clickListener);
        backButton.setScaleType(ImageView.ScaleType.CENTER);
        // Icon comes from ImageDecoder given an inline string. The 12 dp side padding widens the
        // tap area beyond the image.
        backButton.setImageDrawable(ImageDecoder.decodeImage("iVBORw0KGgoAAAANSUhEUgAAAEgAAABIBAMAAACnw650AAAAFVBMVEUAAAARjusRkOkQjuoRkeoRj+oQjunya570AAAABnRSTlMAinWeSkk7CjRNAAAAZElEQVRIx+3MOw6AIBQF0YsrMDGx1obaLeGH/S9BQgkJ82rypp4ceTN1ilvyKizmZIAyU7FML0JVYig55BBAfQ2EU4V4CpZJ+2AiSj11C6rUoTannBpRn4W6xNQjLBSI2+TN0w/+3HT2wPClrQAAAABJRU5ErkJggg==", context));
        backButton.setPadding(dp(12), 0, dp(12), 0);

        LinearLayout.LayoutParams layoutParamsImageLeft = new LayoutParams(-2, -2);
        linearLayout.addView(backButton, layoutParamsImageLeft);

        View divide = new View(context);
        divide.setBackgroundColor(0xFFD9D9D9);
        // A 1 dp by 25 dp grey divider between the back button and the title.
        linearLayout.addView(divide, new LayoutParams(dp(1), dp(25)));

        title = new TextView(context);
        title.setTextColor(0xFF111111);
        title.setTextSize(17f);
        title.setMaxLines(1);
        title.setEllipsize(TextUtils.TruncateAt.END);
        // Weight 1 makes the title take whatever width the two buttons leave; long titles stay on
        // one line and end with an ellipsis.
        LayoutParams layoutParamsTitle = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, -2);
        layoutParamsTitle.setMargins(dp(17), 0, 0, 0);
        layoutParamsTitle.weight = 1f;
        linearLayout.addView(title, layoutParamsTitle);

        refreshButton = new ImageView(context);
        refreshButton.setOnClickListener(clickListener);
        refreshButton.setScaleType(ImageView.ScaleType.CENTER);
        refreshButton.setImageDrawable(ImageDecoder.decodeImage("iVBORw0KGgoAAAANSUhEUgAAAEgAAABICAMAAABiM0N1AAAAmVBMVEUAAAARj+oQjuoRkOsVk/AQj+oRjuoQj+oSkO3///8Rj+kRj+oQkOsTk+whm/8Qj+oRj+oQj+oSkus2p/8QjuoQj+oQj+oQj+oQj+oRj+oTkuwRj+oQj+oRj+oRj+oSkOsSkO0ZlfMbk+8XnPgQj+oRj+oQj+oQj+sSj+sRkOoSkescqv8Rj+oQj+oSj+sXku4Rj+kQjuoQjumXGBCVAAAAMnRSTlMAxPtPF8ry7CoB9npbGwe6lm0wBODazb1+aSejm5GEYjcTDwvls6uJc0g/CdWfRCF20AXrk5QAAAJqSURBVFjD7ZfXmpswEIUFphmDCxi3talurGvm/R8uYSDe5FNBwlzsxf6XmvFBmiaZ/PCdWDk9CWn61OhHCMAaXfoRAth7wx6EkMXnWyrho4yg4bDpquI8Jy78Q7eoj9cmUFijsaLM0JsD9CD0uQAa9aNdPuCFvbA7B9t/Becap8Pu6Q/2jcyH81VHc/WCHDQZXwbvtUhQ61iDlqadncU6Rp31yGkZIzOAu7AjtPpYGREzq/pY5DRFHS1siyO6HfkOKTrMjdb2qevV4zosK7MbkFY2LmYk55hL6juCIFWMOI2KGzblmho3b18EIbxL1hs6r5m2Q2WaEElwS3NW4xh6ZZJuzTtUsBKT4G0h35s4y1mNgkNoS6TZ8SKBXTZQGBNYdPTozXGYKoyLAmOasttjThT4xT6Ch+2qIjRhV9Ja3NC87Kyo5We1vCNEMW1T+j1VLZ9UhE54Q1DL52r5piJ0YxdegvWlHOwTu76uKkJX+MOTHno4YFSEbHYdhViojsLrCTg/MKnhKWaEYzvkZFM8aOkPH7iTSvoFZKD7jGEJbarkRaxQyOeWvGVIbsji152jK7TbDgRzcIuz7SGj89BFU8d30TqWeDtrILxyTkD1IXfvmHseuU3lVHDz607bw0f3xDqejm5ncd0j8VDwfoibRy8RcgTkWHBvocbDbMlJsQAkGnAOHwGy90kLmQY1Wkob07/GaCNRIzdoWK7/+6y/XkLDJCcynOGFuUrKIMuCMonNr9VpSOQoIxBgJ0SacGbzZNy4ICrkscvU2fpElYz+U3sd+aQThjfVmjNa5i15kLcojM3Gz8kP34jf4VaV3X55gNEAAAAASUVORK5CYII=", context));
        refreshButton.setPadding(dp(12), 0, dp(12), 0);
        LayoutParams layoutParamsImageRight = new LayoutParams(-2, -2);
        linearLayout.addView(refreshButton, layoutParamsImageRight);

        // The whole bar is full width and 48 dp high.
        addView(linearLayout, new LayoutParams(-1, dp(48)));
    }

    private void buildWebView(Context context) {
        webView = new WebView(context);
        webView.setVerticalScrollbarOverlay(true);
        // The user agent is changed before any other setting and before any page loads.
        appendUserAgent(webView, context);
        WebSettings settings = webView.getSettings();
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setSupportMultipleWindows(true);
        // Makes the WebView lay out pages by their viewport meta tag rather than the view width.
        settings.setUseWideViewPort(true);
        // 5 * 1024 * 1024 = 5,242,880 bytes of application cache, kept under the app's cache
        // directory.
        settings.setAppCacheMaxSize(5 * 1024 * 1024);
        settings.setAppCachePath(context.getCacheDir().getAbsolutePath());
        // Access to file and content URLs is turned off here and below, while JavaScript, DOM
        // storage and script-opened windows are turned on.
        settings.setAllowFileAccess(false);
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAppCacheEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setSavePassword(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // LOAD_CACHE_ELSE_NETWORK serves a cached copy even when it has expired and uses the
        // network only on a cache miss.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setDomStorageEnabled(true);
        settings.setAllowContentAccess(false);
        webView.setVerticalScrollbarOverlay(true);
        // Downloads are not saved in this view; the URL goes to whichever app handles ACTION_VIEW.
        // NEW_TASK is set because the context may not be an Activity, and failures such as no
        // matching app are swallowed.
        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Throwable tt) {
                }
            }

        });
        // Removes three named JavaScript interfaces so page scripts cannot call them. If the
        // direct call throws, the same removal is tried by reflection, and any failure there is
        // ignored.
        try {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        } catch (Exception e) {
            try {
                Class clazz = webView.getClass();
                Method method = clazz.getMethod("removeJavascriptInterface");
                if (method != null) {
                    method.invoke(webView, "searchBoxJavaBridge_");
                    method.invoke(webView, "accessibility");
                    method.invoke(webView, "accessibilityTraversal");
                }
            } catch (Throwable localThrowable) {
            }
        }
        // Resumes the global WebView timers before the view is added.
        BaseWebFrame.resumeTimers(webView);
        // Added last, so in this vertical layout it fills the height the two bars leave.
        LayoutParams layoutParams = new LayoutParams(-1, -1);
        addView(webView, layoutParams);
    }

    private final ActionType config;
    /**
     * Pixels per dp, read once at construction and used by every dp() call.
     */
    private final float density;
    /**
     * Never null after construction.
     */
    private final Options options;
    private ImageView backButton;
    private ImageView refreshButton;
    private ProgressBar progressbar;
    private TextView title;
    private WebView webView;
    private WebChromeProxy chromeProxy;
    private WebClientProxy clientProxy;
    private WebEventProxy eventProxy;

    /**
     * Removes children, then detaches both clients so no further callbacks reach the proxies, and
     * only then destroys the WebView. The view must not be used afterwards.
     */
    public void destroy() {
        removeAllViews();
        webView.removeAllViews();
        webView.setWebViewClient(null);
        webView.setWebChromeClient(null);
        webView.destroy();
    }

    /**
     * Timers are resumed after each load so the new page's JavaScript timers run.
     */
    public void loadUrl(String url) {
        webView.loadUrl(url);
        BaseWebFrame.resumeTimers(webView);
    }

    /**
     * Appends RandomUtil's suffix directly to the default user agent, with no separator added
     * here. It is protected so subclasses can change it, and it runs during construction.
     */
    protected void appendUserAgent(WebView webView, Context context) {
        String userAgent = webView.getSettings().getUserAgentString();
        webView.getSettings().setUserAgentString(userAgent + RandomUtil.getUserAgentSuffix(context));
    }

    /**
     * bytes becomes the POST request body for url.
     */
    public void postUrl(String url, byte[] bytes) {
        webView.postUrl(url, bytes);
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ProgressBar getProgressbar() {
        return progressbar;
    }

    public ImageView getRefreshButton() {
        return refreshButton;
    }

    public TextView getTitle() {
        return title;
    }

    public String getUrl() {
        return webView.getUrl();
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * Null removes the chrome client, so progress, title and prompt events stop. Otherwise a fresh
     * client is installed that forwards through the field.
     */
    public void setChromeProxy(WebChromeProxy chromeProxy) {
        this.chromeProxy = chromeProxy;
        if (chromeProxy == null) {
            webView.setWebChromeClient(null);
        } else {
            WebChromeClient client = new WebChromeClient() {

                @Override
                public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                    // The proxy's return decides whether the prompt is handled. When it returns
                    // true, the proxy must confirm or cancel result itself.
                    return BrowserView.this.chromeProxy.onJsPrompt2(BrowserView.this, url, message, defaultValue, result);
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // With showProgress, progress above 90 hides the bar and INVISIBLE keeps its 2
                    // dp space; for example, 40 shows it filled to 40, and 95 hides it. Without
                    // showProgress the bar is set GONE on the first update.
                    if (options.showProgress) {
                        if (newProgress > 90) {
                            progressbar.setVisibility(View.INVISIBLE);
                        } else {
                            // Shows the bar again when a new load reports progress after an
                            // earlier one finished.
                            if (progressbar.getVisibility() == View.INVISIBLE) {
                                progressbar.setVisibility(View.VISIBLE);
                            }
                            progressbar.setProgress(newProgress);
                        }
                    } else {
                        progressbar.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    BrowserView.this.chromeProxy.onReceivedTitle2(BrowserView.this, title);
                }

            };
            webView.setWebChromeClient(client);
        }
    }

    /**
     * Null removes the client and restores the WebView's default loading. Each callback asks the
     * proxy first and falls back to WebViewClient's default only when the proxy returns false.
     */
    public void setWebClientProxy(WebClientProxy clientProxy) {
        this.clientProxy = clientProxy;
        if (clientProxy == null) {
            webView.setWebViewClient(null);
        } else {
            WebViewClient webViewClient = new WebViewClient() {

                @Override
                public void onPageFinished(WebView view, String url) {
                    if (!BrowserView.this.clientProxy.onPageFinished2(BrowserView.this, url)) {
                        super.onPageFinished(view, url);
                    }
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    if (!BrowserView.this.clientProxy.onPageStarted2(BrowserView.this, url)) {
                        super.onPageStarted(view, url, favicon);
                    }
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    if (!BrowserView.this.clientProxy.onReceivedError2(BrowserView.this, errorCode, description, failingUrl)) {
                        super.onReceivedError(view, errorCode, description, failingUrl);
                    }
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler sslErrorHandler, SslError sslError) {
                    // On false, the default implementation cancels the load; a proxy returning
                    // true must call proceed or cancel on the handler itself.
                    if (!BrowserView.this.clientProxy.onSslError(BrowserView.this, sslErrorHandler, sslError)) {
                        super.onReceivedSslError(view, sslErrorHandler, sslError);
                    }
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // true from the proxy stops the WebView from loading url; on false the default
                    // decides.
                    if (!BrowserView.this.clientProxy.shouldOverrideUrl(BrowserView.this, url)) {
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                    return true;
                }

            };
            webView.setWebViewClient(webViewClient);
        }
    }

    /**
     * Read on each tap, so it can be replaced or cleared at any time.
     */
    public void setWebEventProxy(WebEventProxy eventProxy) {
        this.eventProxy = eventProxy;
    }

}
