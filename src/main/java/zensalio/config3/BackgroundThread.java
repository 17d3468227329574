/*
 * Lazily starts one shared background HandlerThread and a Handler on its looper; getHandler
 * creates both on first use via double-checked locking.
 */
package zensalio.config3;

import android.os.Handler;
import android.os.HandlerThread;

// 后台线程
public abstract class BackgroundThread {
    private static volatile android.os.HandlerThread thread;
    private static volatile android.os.Handler handler;

    public static Handler getHandler() {
        if (handler == null) {
            ensureThread();
        }
        return handler;
    }

    public static HandlerThread ensureThread() {
        if (thread == null) {
            synchronized (BackgroundThread.class) {
                if (thread == null) {
                    HandlerThread t = new HandlerThread("default_npth_thread");
                    t.start();
                    // Set before thread is published, so a caller that sees a non-null thread also
                    // sees the handler.
                    handler = new Handler(t.getLooper());
                    thread = t;
                }
            }
        }
        return thread;
    }
}
