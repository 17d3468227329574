package zensalio.util3;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.oplus.instant.router.callback.Callback;
import com.oplus.instant.router.callback.InOneTaskCallback;
import com.oplus.instant.router.callback.RouterResponseCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import zensalio.cache.UriChangeObserver;
import zensalio.exception.RouteException;
import zensalio.flags.BoolFlags;

public abstract class RequestUtil {
    private static Handler workHandler;
    private static Handler mainHandler;
    /**
     * Each posted task replaces this before calling doRequest or doPreload. The observer and error
     * paths take the reference at that moment, so the next task's replacement does not redirect
     * them.
     */
    private static RouterResponseCallback pendingCallbacks = new RouterResponseCallback();


    /**
     * Raises code 104 carrying the package taken from the URL, which may be "" or null.
     */
    private static void checkInstalled(Context context, String str) throws RouteException {
        if (!VersionUtil.isInstalled(context)) {
            throw new RouteException(104, str);
        }
    }
    
    /**
     * req_url is the raw request URL encrypted with the secret (str2), not the defaulted query
     * string. sgtp is read from the key map and left out when absent or empty.
     */
    private static ContentValues buildValues(Context context, String str, Map map, Map map2, Map map3, Map map4, String str2, String str3) {
        ContentValues v = new ContentValues();
        putNonEmpty(v, "sgtp", (String) map.get("sgtp"));
        putNonEmpty(v, "req_url", RequestUrlBuilder.buildSignedUrl(context, str2, str));
        putNonEmpty(v, "from", "ins_sdk");
        putNonEmpty(v, "origin", str3);
        putInt(v, "encrypt", 1);
        putParams(v, "EXTRA_DEEPLINK_PARAMS", map2);
        putParams(v, "EXTRA_STAT_PARAMS", map3);
        putParams(v, "EXTRA_EXTEND_PARAMS", map4);
        return v;
    }

    /**
     * Any failure, including a provider that cannot be reached, is logged and gives null, which
     * cursorToMap also accepts.
     */
    public static Cursor queryCursor(Context context, Uri uri) {
        try {
            return context.getContentResolver().query(uri, null, null, null, null);
        } catch (Throwable th) {
            Logger.logException("RequestUtil", th);
            return null;
        }
    }

    private static Uri buildContentUri(String str, String str2) {
        Uri parse = Uri.parse(str);
        StringBuilder sb = new StringBuilder();
        sb.append(BoolFlags.alwaysFalse() ? "content://tv." : "content://");
        sb.append(parse.getScheme());
        sb.append("_");
        sb.append(parse.getHost());
        sb.append("/");
        sb.append(str2);
        return Uri.parse(sb.toString());
    }

    private static void putInt(ContentValues contentValues, String str, int i) {
        contentValues.put(str, Integer.valueOf(i));
    }

    /**
     * Joins entries as key=value with "&" in the map's iteration order, appending values as their
     * text: {a=1, b=x} gives "a=1&b=x" or "b=x&a=1", a null value renders as "null", and an empty
     * map gives "".
     */
    private static String toQueryString(Map map) {
        StringBuilder sb = new StringBuilder();
        for (String str : (Set<String>) map.keySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(str);
            sb.append("=");
            sb.append(map.get(str));
        }
        return sb.toString();
    }

    private static void putNonEmpty(ContentValues contentValues, String str, String str2) {
        if (!TextUtils.isEmpty(str2)) {
            contentValues.put(str, str2);
        }
    }

    /**
     * Null or empty maps add no column at all, rather than an empty string.
     */
    private static void putParams(ContentValues contentValues, String str, Map map) {
        if (map != null && map.size() > 0) {
            contentValues.put(str, toQueryString(map));
        }
    }


    /**
     * The second map argument (map2) is the one doRequest checks for origin and secret, while the
     * first (map) becomes EXTRA_DEEPLINK_PARAMS; see the argument order in the posted task.
     * synchronized covers only setup, because the request itself runs on the worker thread.
     */
    public static synchronized void request(Context context, String str, Map map, Map map2, Map map3, Map map4, Callback callback) {
        Callback callback2 = callback;
        ensureHandler();
        // Because the worker task gets the application context, openInBrowser always adds
        // FLAG_ACTIVITY_NEW_TASK on this path.
        final Context context2 = context.getApplicationContext();
        if (CallbackUtil.shouldWrap(context2, str, map4)) {
            callback2 = CallbackUtil.wrapCallback(context, str, callback2);
        }
        if (str.startsWith("hap://app/") && map4 != null && "1".equals(map4.get("in_one_task"))) {
            callback2 = new InOneTaskCallback(context, str, callback2);
        }
        final String str2 = str;
        final Map map5 = map;
        final Map map6 = map2;
        final Map map7 = map3;
        final Map map8 = map4;
        final Callback callback3 = callback2;
        workHandler.post(new Runnable() {
            public void run() {
                RequestUtil.pendingCallbacks = new RouterResponseCallback();
                RequestUtil.pendingCallbacks.setDelegate(callback3);
                // Platform version codes below 1100 fail at once with "platform not found" and
                // never touch the provider.
                if (VersionUtil.getPlatformVersionCode(context2) < 1100) {
                    RequestUtil.notifyError(RequestUtil.pendingCallbacks, new Exception("platform not found"));
                } else {
                    doRequest(str2, context2, map6, map5, map7, map8);
                }
            }
        });
    }

    /**
     * Opens url with any activity that handles ACTION_VIEW. If none resolves, it reports exc, the
     * provider error that caused the fallback.
     */
    private static void openInBrowser(Exception exc, final Context context, String str, final Callback callback) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(str));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            mainHandler.post(new Runnable() {
                public void run() {
                    try {
                        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a
                        // non-Activity context.
                        if (!(context instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                        // Success is posted back to the worker thread. A startActivity failure
                        // caught below also lands there through notifyError, because this code
                        // runs on the main thread.
                        workHandler.post(new Runnable() {
                            public void run() {
                                RequestUtil.notifySuccess(callback);
                            }
                        });
                    } catch (Exception exc) {
                        notifyError(callback, exc);
                    }
                }
            });
            return;
        }
        notifyError(callback, exc);
    }

    /**
     * Checks only that the keys exist, so a null value passes. origin is checked first, so a map
     * missing both keys raises 102.
     */
    private static void checkRequiredKeys(Map map, String str) throws RouteException {
        if (!map.containsKey("origin")) {
            throw new RouteException(102, str);
        } else if (!map.containsKey("secret")) {
            throw new RouteException(103, str);
        }
    }

    public static boolean isValidUrl(String str) {
        boolean z = false;
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        Uri parse = Uri.parse(str);
        if (parse == null) {
            return false;
        }
        if (!"oaps".equals(parse.getScheme()) && !"hap".equals(parse.getScheme())) {
            return false;
        }
        if ("oaps".equals(parse.getScheme()) && !"instant".equals(parse.getHost())) {
            return false;
        }
        if (!TextUtils.isEmpty(parse.getPath())) {
            z = true;
        }
        return z;
    }

    private static Uri buildPreloadUri(String str, String str2) {
        Uri parse = Uri.parse(str);
        StringBuilder sb = new StringBuilder();
        sb.append(BoolFlags.alwaysFalse() ? "content://tv.preload_" : "content://preload_");
        sb.append(parse.getScheme());
        sb.append("_");
        sb.append(parse.getHost());
        sb.append("/");
        sb.append(str2);
        return Uri.parse(sb.toString());
    }

    /**
     * Works on a copy, so the caller's map is left unchanged. ts (epoch milliseconds) and version
     * overwrite any keys of the same name. Only the encrypted query and the observer see these
     * extras; buildValues gets the original map.
     */
    private static Map withDefaults(Map params) {
        Map hashMap = new HashMap();
        hashMap.putAll(params);
        hashMap.put("ts", String.valueOf(System.currentTimeMillis()));
        hashMap.put("version", VersionUtil.getVersionName());
        return hashMap;
    }

    /**
     * A new worker thread is made when there is no handler yet. thread.getLooper() blocks until
     * the thread's looper is ready and returns null only if the thread has already ended; the
     * no-argument Handler then binds to the calling thread's looper.
     */
    private static synchronized void ensureHandler() {
        HandlerThread thread;
        synchronized (RequestUtil.class) {
            if (workHandler == null || workHandler.getLooper() == null) {
                thread = new HandlerThread("instant-req");
                thread.start();
                if (thread.getLooper() != null) {
                    workHandler = new Handler(thread.getLooper());
                } else {
                    workHandler = new Handler();
                }
            }
        }
    }

    /**
     * Code 1 with message "success" is the only success response built in this class.
     */
    private static void notifySuccess(Callback callback) {
        Callback.Response response = new Callback.Response();
        response.setCode(1);
        response.setMsg("success");
        callback.onResponse(response);
    }

    /**
     * Unlike request, this keeps the caller's context, wraps nothing around the callback and skips
     * the platform version check. As in request, map2 is the key map holding origin and secret.
     */
    public static void preload(Context context, String url, Map deepLink, Map map2, Map map3, Map map4, Callback callback) {
        ensureHandler();
        final String str = url;
        final Context context2 = context;
        final Map map = deepLink;
        final Map map5 = map2;
        final Map map6 = map3;
        final Map map7 = map4;
        workHandler.post(new Runnable() {
            public void run() {
                RequestUtil.pendingCallbacks = new RouterResponseCallback();
                RequestUtil.pendingCallbacks.setDelegate(callback);
                doPreload(str, context2, map5, map, map6, map7);
            }
        });
    }

    private static void doRequest(String url, Context context, Map params, Map deepLink, Map map3, Map map4) {
        Throwable exc;
        IllegalArgumentException illegalArgumentException;
        SecurityException securityException;
        String str = "";
        if (url != null) {
            try {
                if (url.contains("pkg")) {
                    try {
                        str = Uri.parse(url).getQueryParameter("pkg");
                    } catch (Exception e1) {
                        str = "";
                    }
                }
            } catch (Throwable e) {
                exc = e;
                notifyError(pendingCallbacks, exc);
                return;
            }
        }

        // All checks run before any encryption or provider call, so a missing key fails fast with
        // its RouteException code.
        try {
            checkInstalled(context, str);
            checkRequiredKeys(params, str);
            Map defParams = withDefaults(params);
            String secres = (String) defParams.get("secret");
            String origin = (String) defParams.get("origin");
            Uri contentUri = buildContentUri(url, RequestUrlBuilder.buildSignedUrl(context, secres, toQueryString(defParams)));
            ContentValues values = buildValues(context, url, params, deepLink, map3, map4, secres, origin);
            UriChangeObserver observer = new UriChangeObserver(context, defParams, pendingCallbacks, contentUri);
            // The observer is registered before the insert, so a change notification raised by the
            // insert is not missed.
            context.getContentResolver().registerContentObserver(contentUri, false, observer);
            context.getContentResolver().insert(contentUri, values);
        } catch (IllegalArgumentException e2) {
            illegalArgumentException = e2;
            exc = illegalArgumentException;
            if (exc.getMessage().contains("Unknown URL content") && url.startsWith("hap://")) {
                openInBrowser(illegalArgumentException, context, url, pendingCallbacks);
                return;
            }
            notifyError(pendingCallbacks, exc);
            return;
        } catch (SecurityException e3) {
            securityException = e3;
            exc = securityException;
            // Same fallback when the resolver raises a SecurityException saying the hap_app
            // provider is missing.
            if (exc.getMessage().contains("Failed to find provider hap_app") && url.startsWith("hap://")) {
                openInBrowser(securityException, context, url, pendingCallbacks);
                return;
            }
            notifyError(pendingCallbacks, exc);
            return;
        } catch (Throwable e4) {
            exc = e4;
            notifyError(pendingCallbacks, exc);
            return;
        }
    }

    /**
     * Calls from the main thread hop to the worker thread, so error callbacks do not run on the
     * main thread. workHandler must already exist, which ensureHandler in request and preload
     * provides.
     */
    private static void notifyError(Callback callback, Throwable th) {
        if (ThreadUtils.isMainThread()) {
            workHandler.post(new Runnable() {
                public void run() {
                    deliverError(callback, th);
                }
            });
            return;
        }
        deliverError(callback, th);
    }

    /**
     * Code -8 is used for every failure. The message is the throwable's message and may be null.
     */
    private static void deliverError(Callback callback, Throwable th) {
        Callback.Response response = new Callback.Response();
        response.setCode(-8);
        response.setMsg(th.getMessage());
        callback.onResponse(response);
    }

    /**
     * Follows the doRequest steps against the preload URI. There is no browser fallback, so every
     * failure becomes a code -8 response.
     */
    private static void doPreload(String str, Context context, Map map, Map map2, Map map3, Map map4) {
        Throwable error;
        String pkg = "";
        try {
            if (str != null) {
                if (str.contains("pkg")) {
                    try {
                        pkg = Uri.parse(str).getQueryParameter("pkg");
                    } catch (Exception e1) {
                        pkg = "";
                    }
                }
            }
            try {
                checkInstalled(context, pkg);
                checkRequiredKeys(map, pkg);
                Map withDefaults = withDefaults(map);
                String str3 = (String) withDefaults.get("secret");
                String str4 = (String) withDefaults.get("origin");
                Uri preloadUri = buildPreloadUri(str, RequestUrlBuilder.buildSignedUrl(context, str3, toQueryString(withDefaults)));
                ContentValues buildValues = buildValues(context, str, map, map2, map3, map4, str3, str4);
                UriChangeObserver uriChangeObserver = new UriChangeObserver(context, withDefaults, pendingCallbacks, preloadUri);
                context.getContentResolver().registerContentObserver(preloadUri, false, uriChangeObserver);
                context.getContentResolver().insert(preloadUri, buildValues);
            } catch (Throwable e) {
                error = e;
                notifyError(pendingCallbacks, error);
            }
        } catch (Throwable e2) {
            error = e2;
            notifyError(pendingCallbacks, error);
        }
    }
}
