/*
 * Keeps the last shown message and its time in order to suppress quick repeats of the same text.
 */
package zensalio.toast;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Shows short messages, and drops one that repeats the previous message within the interval.
 */
public class ToastHelper {
    private final Context context;
    private long intervalMs;
    private String lastMessage;
    private long lastShownAt;

    public ToastHelper(Context context) {
        this.context = context;
    }

    public void setInterval(long intervalMs) {
        this.intervalMs = intervalMs;
    }

    public void show(String message) {
        long now = SystemClock.elapsedRealtime();
        // elapsedRealtime ignores wall-clock changes. With the default interval of 0 nothing is
        // dropped, and with 2000 the same text 1500 ms later is skipped, while a different text
        // always shows.
        if (TextUtils.equals(message, lastMessage) && now - lastShownAt < intervalMs) {
            return;
        }
        lastMessage = message;
        lastShownAt = now;
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
