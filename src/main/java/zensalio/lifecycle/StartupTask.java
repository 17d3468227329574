/*
 * Sends a single Start_Info record through the reporter, built from the package name, version
 * name, version code and process name.
 */
package zensalio.lifecycle;

import android.content.Context;

import zensalio.data.LogRecord;
import zensalio.report.LogReporter;
import zensalio.upload.AppInfo;

/**
 * Records the app's version and process once at start.
 */
public final class StartupTask {
    private final LogReporter listener;

    public StartupTask(LogReporter listener) {
        this.listener = listener;
    }

    public void start(Context context) {
        // A null context sends nothing.
        if (context == null) {
            return;
        }
        // The parts join as package, space, version name, code in brackets, space, process:
        // package a.b, version 1.0 and code 7 in process a.b give "a.b 1.0(7) a.b".
        String info = AppInfo.getPackageName(context) + " " + AppInfo.getVersionName(context)
                + "(" + AppInfo.getVersionCode(context) + ") " + AppInfo.getProcessName(context);
        listener.send(new LogRecord("Start_Info", info, (byte) 3, null, null));
    }
}
