package zensalio.handler;

/**
 * Keeps the handler the application installs at start, for code that posts to the main thread.
 */
public final class HandlerManager {
    private static AppHandler handler;

    private HandlerManager() {
    }

    public static void install(AppHandler appHandler) {
        handler = appHandler;
    }

    public static AppHandler getHandler() {
        return handler;
    }
}
