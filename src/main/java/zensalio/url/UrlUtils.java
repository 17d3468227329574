/*
 * Converts between an oaps-style URL string and a flat map. parseUrl splits the scheme, host, path
 * and query values into map entries. buildUrl joins such a map back into a URL, URL-encoding the
 * values.
 */
package zensalio.url;

import android.net.Uri;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import zensalio.util3.Logger;

public abstract class UrlUtils {
    private static String encodeValue(Object origin) {
        // UTF-8 is always supported, so the catch only logs and falls back to the raw text; a null
        // value becomes an empty string.
        if ((origin != null)) {
            try {
                return URLEncoder.encode(origin.toString(), "utf-8");
            } catch (UnsupportedEncodingException e) {
                Logger.logException("OapsParser", e);
                return origin.toString();
            }
        }
        return "";
    }

    /**
     * 构建 url
     *
     * @param params 含 scheme、host、path 及查询参数的参数表
     * @return 构建的 url，缺少 scheme、host 或 path 时返回空串
     */
    public static String buildUrl(Map params) {
        // Working on a copy keeps the caller's map intact while scheme, host and path are removed
        // below.
        Map map = new HashMap<>();
        map.putAll(params);
        // 非空校验
        if (!(map.containsKey("scheme")
                && map.containsKey("host")
                && map.containsKey("path"))) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        // Path is appended right after host with no separator, so it must carry its own leading
        // slash, e.g. "/app".
        sb.append(map.remove("scheme")).append("://")
                .append(map.remove("host"))
                .append(map.remove("path"));

        if (map.size() > 0) {
            sb.append("?");
            for (Object key : map.keySet()) {
                if (sb.charAt(sb.length() - 1) != '?') {
                    sb.append("&");
                }
                sb.append(key)
                        .append("=")
                        .append(encodeValue(map.get(key)));
            }
        }
        return sb.toString();
    }

    /**
     * 解析 url 为参数表
     *
     * @param url oaps url
     * @return 解析了的oaps url
     */
    public static Map parseUrl(String url) {
        Map consumer = new HashMap<>();
        if (TextUtils.isEmpty(url)) {
            return consumer;
        }
        Uri uri = Uri.parse(url);
        if (uri == null
                || TextUtils.isEmpty(uri.getScheme())
                || TextUtils.isEmpty(uri.getHost())
                || TextUtils.isEmpty(uri.getPath())) {
            return consumer;
        }
        // 基础字段
        consumer.put("scheme", uri.getScheme());
        consumer.put("host", uri.getHost());
        consumer.put("path", uri.getPath());

        Set<String> set = uri.getQueryParameterNames();
        if (set != null && !set.isEmpty()) {
            for (String key : set) {
                if (!TextUtils.isEmpty(key)) {
                    // Android returns the decoded first value for a repeated key, so later
                    // duplicates are dropped.
                    consumer.put(key, uri.getQueryParameter(key));
                }
            }
        }
        return consumer;
    }
}
