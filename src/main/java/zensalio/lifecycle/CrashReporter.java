/*
 * Turns an uncaught exception into a log record holding the full printed stack trace and the
 * thread name. It sends that record as a crash through the LogReporter, then passes the exception
 * on to the handler that was the default before install. None of this happens until install has
 * run.
 */
package zensalio.lifecycle;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;

import zensalio.data.LogRecord;
import zensalio.report.LogReporter;

public final class CrashReporter implements Thread.UncaughtExceptionHandler {
    private Thread.UncaughtExceptionHandler defaultHandler;
    private LogReporter listener;
    public CrashReporter(LogReporter listener) {
        this.listener=listener;
    }
    public final void install(Context context) {
      defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
      Thread.setDefaultUncaughtExceptionHandler(this);
    }
    @Override
    public final void uncaughtException(Thread t, Throwable e) {
        // With no listener the method returns at once, before the saved handler is reached.
        if(listener==null)return;
        StringWriter stringWriter = new StringWriter();
       PrintWriter printWriter = new PrintWriter(stringWriter);
        e.printStackTrace(printWriter);
        printWriter.close();
        String stackInfo = stringWriter.toString();
        LogRecord logRecord = new LogRecord("crash_info", stackInfo, (byte) 5, t.getName(), null);
        listener.sendCrash(logRecord);
        if(defaultHandler!=null)defaultHandler.uncaughtException(t,e);
    }
}
