/*
 * Rebuilds an oaps URL from the builder's parts before handing it to RequestUtil: buildParams
 * merges the parsed requestUrl, the stats and navParams into one map, and UrlUtils.buildUrl turns
 * it back into a URL string.
 */
package zensalio.builder;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import zensalio.url.UrlUtils;
import zensalio.util3.RequestUtil;

public class ParamsRequest extends BaseRequest {

    ParamsRequest(RequestBuilder builder) {
        super(builder);
    }

    @Override
    public void preload(Context context) {
        Map url = buildParams();
        RequestUtil.preload(
                context.getApplicationContext(),
                UrlUtils.buildUrl(url),
                navParams, params, stats, extras, callback);
    }

    @Override
    public void request(Context context) {
        Map url = buildParams();
        RequestUtil.request(
                context,
                UrlUtils.buildUrl(url),
                navParams, params, stats, extras, callback);
    }

    private Map buildParams() {
        Map consumer = new HashMap();
        // URL query values go in first, so navParams added afterwards override them when a key
        // clashes.
        if (!TextUtils.isEmpty(requestUrl)) {
            consumer.putAll(UrlUtils.parseUrl(requestUrl));
        }
        // stat合并
        if (stats != null && stats.size() > 0 && navParams.containsKey("f")) {
            String f = (String) navParams.get("f");
            try {
                // f 转成json
                JSONObject jo = new JSONObject(f);
                for (Object key : stats.keySet()) {
                    jo.put((String) key, stats.get(key));
                }
                navParams.put("f", jo.toString());
            } catch (Exception e) {
            }
        }
        consumer.putAll(navParams);
        if (!consumer.containsKey("scheme")) {
            consumer.put("scheme", "oaps");
        }

        if (!consumer.containsKey("host")) {
            consumer.put("host", "instant");
        }
        return consumer;
    }
}
