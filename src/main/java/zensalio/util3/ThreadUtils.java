/*
 * Reports whether the calling thread is the main thread by comparing its Looper with the main
 * Looper; a thread without a Looper gets false.
 */
package zensalio.util3;

import android.os.Looper;

public abstract class ThreadUtils {
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
