/*
 * Logging facade whose level methods all format a tag and message and hand them to log, which
 * discards them, so calls produce no output but still build their strings and stack traces.
 */
package app.util;

import java.io.PrintWriter;
import java.io.StringWriter;

public abstract class Logger {
    private static String format(String tag, String message) {
        // Null parts become empty, so format("net", null) gives "[net][]".
        return String.format("[%s][%s]", tag == null ? "" : tag, message == null ? "" : message);
    }

    // Output is intentionally disabled
    private static void log(String msg) {
    }

    public static void verbose(String tag, String message) {
        log(format(tag, message));
    }

    public static void debug(String tag, String message) {
        log(format(tag, message));
    }

    public static void info(String tag, String message) {
        log(format(tag, message));
    }

    public static void warn(String tag, String message) {
        log(format(tag, message));
    }

    public static void error(String tag, String message, Throwable th) {
        // The stack trace is built before log is called, so th must not be null here, unlike in
        // logThrowable.
        log(format(tag, message) + " " + stackTraceOf(th));
    }

    public static void logThrowable(Throwable th) {
        if (th == null) {
            return;
        }

        try {
            log(stackTraceOf(th));
        } catch (Throwable unused) {
        }
    }

    private static String stackTraceOf(Throwable th) {
        StringWriter stringWriter = new StringWriter();
        th.printStackTrace(new PrintWriter(stringWriter));
        return stringWriter.toString();
    }
}
