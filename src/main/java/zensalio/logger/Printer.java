/*
 * Gives a static pass-through to orhanobut Logger. The adapters added through addAdapter decide
 * how each level call is printed, and clearLogAdapters removes them all.
 */
package zensalio.logger;

import com.orhanobut.logger.Logger;

/**
 * The static log front LogUtil calls; each call hands on to orhanobut Logger.
 */
public final class Printer {
    private Printer() {
    }

    public static void addAdapter(LogAdapter adapter) {
        Logger.addLogAdapter(adapter);
    }

    public static void clearLogAdapters() {
        Logger.clearLogAdapters();
    }

    public static void d(String message) {
        Logger.d(message);
    }

    public static void e(String message) {
        Logger.e(message);
    }

    public static void i(String message) {
        Logger.i(message);
    }

    public static void v(String message) {
        Logger.v(message);
    }

    public static void w(String message) {
        Logger.w(message);
    }

    public static void json(String json) {
        // The text is handed to Logger's json call, which formats it before printing.
        Logger.json(json);
    }
}
