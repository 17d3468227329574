/*
 * Waits for one change notification on a single content URI. It answers the callback with the
 * params map and RequestUtil.queryCursor's result for that URI, then unregisters itself. All
 * instances deliver on one shared background HandlerThread that obtainHandler creates lazily.
 */
package zensalio.cache;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.oplus.instant.router.callback.Callback;

import java.util.Map;

import zensalio.util3.RequestUtil;

public class UriChangeObserver extends ContentObserver {

    private Context context;

    private Map params;

    private Callback callback;

    private Uri uri;


    private static final Object threadLock = new Object();

    private static HandlerThread workerThread = null;

    private static Handler workerHandler = null;


    @Override
    public void onChange(boolean selfChange) {
        // The callback without a URI is routed to the URI variant using the stored URI; with no
        // stored URI there is nothing to query, so the observer only unregisters.
        if (uri != null) {
            onChange(selfChange, uri);
        } else if (context != null) {
            context.getContentResolver().unregisterContentObserver(this);
        }
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        // Notifications for any other URI are ignored and leave the observer registered.
        if (this.uri != null && this.uri.equals(uri) && context != null) {
            if (callback != null) {
                callback.onResponse(params, RequestUtil.queryCursor(context, uri));
            }
            context.getContentResolver().unregisterContentObserver(this);
        }
    }

    public UriChangeObserver(Context context, Map params, Callback callback, Uri uri) {
        super(obtainHandler());
        this.context = context;
        this.params = params;
        this.callback = callback;
        this.uri = uri;
    }

    protected static Handler obtainHandler() {
        synchronized (threadLock) {
            Looper looper;
            // The lock makes concurrent constructors share one thread; a dead thread is replaced,
            // and getLooper waits until the new thread's looper is ready.
            if (workerThread == null || !workerThread.isAlive()) {
                workerThread = new HandlerThread("instant_callback");
                workerThread.start();
                looper = workerThread.getLooper();
                workerHandler = (looper != null) ? new Handler(looper) : new Handler();
            }

            return workerHandler;
        }
    }
}
