/*
 * Abstract FrameLayout base for web screens in an Activity. It keeps the activity and a version
 * string and leaves back handling and content setup to subclasses. It also writes cookies and
 * offers a guarded timer resume that BrowserView calls too.
 */
package zensalio.webview;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.FrameLayout;

public abstract class BaseWebFrame extends FrameLayout {

    protected Activity activity;

    public BaseWebFrame(Activity context, String version) {
        super(context);
        this.activity = context;
        this.version = version;
    }

    public abstract boolean handleBack();

    public abstract void setupContent();

    /**
     * Does nothing for a null or empty value; otherwise it syncs the cookie store, sets the cookie
     * for url, then syncs again.
     */
    public void setCookie2(String url, String value) {
        if (!TextUtils.isEmpty(value)) {
            CookieSyncManager.createInstance(activity.getApplicationContext()).sync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setCookie(url, value);
            CookieSyncManager.getInstance().sync();
        }
    }

    /**
     * Null-safe, and any Throwable is swallowed. WebView timers are global, so this resumes them
     * for every WebView.
     */
    static void resumeTimers(WebView view) {
        if (view != null) {
            try {
                view.resumeTimers();
            } catch (Throwable localThrowable) {
            }
        }
    }

    private final String version;

    /**
     * A null version gives false.
     */
    public boolean isVersionOne() {
        return "v1".equals(this.version);
    }

}
