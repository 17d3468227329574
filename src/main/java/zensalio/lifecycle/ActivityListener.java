/*
 * Sends one Activity_Info record through the reporter when a context is attached and another when
 * it is detached, each naming the context's class and marked start or stop.
 */
package zensalio.lifecycle;

import android.content.Context;

import zensalio.data.LogRecord;
import zensalio.report.LogReporter;

/**
 * Records each activity that comes to the foreground or leaves it.
 */
public final class ActivityListener implements ComponentListener {
    private final LogReporter listener;

    public ActivityListener(LogReporter listener) {
        this.listener = listener;
    }

    @Override
    public void attach(Context context) {
        listener.send(new LogRecord("Activity_Info", context.getClass().getName(), (byte) 3, "start", null));
    }

    @Override
    public void detach(Context context) {
        listener.send(new LogRecord("Activity_Info", context.getClass().getName(), (byte) 3, "stop", null));
    }
}
