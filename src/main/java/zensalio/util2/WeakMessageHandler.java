/*
 * A Handler that passes each message on its looper to a callback held only by a weak reference, so
 * the handler does not keep the callback alive.
 */
package zensalio.util2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakMessageHandler extends Handler {

    public interface MessageCallback {
        void onMessage(Message msg);
    }

    private final WeakReference callbackRef;

    public WeakMessageHandler(Looper looper, MessageCallback callback) {
        super(looper);
        callbackRef = new WeakReference(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageCallback callback = (MessageCallback) callbackRef.get();
        // Once the callback has been garbage-collected, incoming messages are dropped without
        // notice.
        if (callback != null && msg != null) {
            callback.onMessage(msg);
        }
    }
}
