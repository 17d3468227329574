/*
 * Collects request data into separate maps and picks the request type. Navigation fields (from,
 * extra, package, page, path) go to navParams. Signing fields (origin, secret, the platform flag
 * and custom params) go to params. Stats and extras are created on first use. build hands all of
 * them to the chosen request by reference.
 */
package zensalio.builder;

import android.text.TextUtils;

import com.oplus.instant.router.Instant;
import com.oplus.instant.router.callback.Callback;

import java.util.HashMap;
import java.util.Map;

public class RequestBuilder extends Instant.Builder {

    Map navParams = new HashMap();

    Map params = new HashMap();

    /**
     * Stays null until putStat is called, and the request then receives null; ParamsRequest checks
     * for this before merging.
     */
    Map stats = null;

    /**
     * Same lazy creation as stats, done by putExtra.
     */
    Map extras = null;

    Callback callback;

    String requestUrl;

    /**
     * 构造函数
     *
     * @param origin 请求来源
     * @param secret 请求的 secret
     */
    public RequestBuilder(String origin, String secret) {
        // Origin and secret share the params map with putParams, so a later putParams with the key
        // "origin" or "secret" replaces them.
        this.setOrigin(origin);
        this.setSecret(secret);
    }

    @Override
    public Instant.Builder setFrom(String from) {
        navParams.put("f", from);
        return this;
    }

    @Override
    public Instant.Builder setExtra(String extra) {
        navParams.put("ext", extra);
        return this;
    }

    @Override
    public Instant.Builder signAsPlatform() {
        params.put("sgtp", "1");
        return this;
    }

    @Override
    public Instant.Builder setPackage(String packageName) {
        navParams.put("pkg", packageName);
        return this;
    }

    @Override
    public Instant.Builder setPage(String page) {
        navParams.put("page", page);
        return this;
    }

    @Override
    public Instant.Builder setPath(String path) {
        navParams.put("path", path);
        return this;
    }

    @Override
    public Instant.Builder setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * 设置引证的secret
     */
    private Instant.Builder setSecret(String secret) {
        params.put("secret", secret);
        return this;
    }

    /**
     * 设置发出请求的 id
     */
    private Instant.Builder setOrigin(String origin) {
        params.put("origin", origin);
        return this;
    }

    /**
     * 设置requestUrl
     */
    @Override
    public Instant.Builder setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
        return this;
    }

    @Override
    public Instant.Req build() {
        if (TextUtils.isEmpty(requestUrl) || requestUrl.startsWith("oaps://instant/app")) {
            return new ParamsRequest(this);
        }
        return new UrlRequest(this);
    }

    @Override
    public Instant.Builder putStat(String key, String value) {
        if (stats == null) {
            stats = new HashMap();
        }
        stats.put(key, value);
        return this;
    }

    @Override
    public Instant.Builder putExtra(String key, String value) {
        if (extras == null) {
            extras = new HashMap();
        }
        extras.put(key, value);
        return this;
    }

    @Override
    public Instant.Builder putParams(String key, String value) {
        params.put(key, value);
        return this;
    }
}
