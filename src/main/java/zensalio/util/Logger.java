package zensalio.util;

/**
    * Logger interface
    */
public interface Logger {
    /**
        * @param message   message to log
        * @param throwable exception to log
        */
    public void d(String message, Throwable throwable);

    /**
        * @param message message to log
        */
    public void dq(String message);

    /**
        * @param message   message to log
        * @param throwable exception to log
        */
    public void dq(String message, Throwable throwable);

    static void log(String message) {
        android.util.Log.d("Logger", message);
    }

    static void error(Throwable throwable) {
        android.util.Log.e("Logger", String.valueOf(throwable.getMessage()), throwable);
    }
}
