/*
 * Declares one logging call per level. Five of them take a console flag that decides whether
 * output also reaches the console, while fatal, trace and notice take only a tag and a message.
 */
package zensalio.core3;

public interface LevelLogger {
    void verbose(String tag, String msg, boolean console);

    void debug(String tag, String msg, boolean console);

    void info(String tag, String msg, boolean console);

    void warn(String tag, String msg, boolean console);

    void error(String tag, String msg, boolean console);

    void fatal(String tag, String msg);

    void trace(String tag, String msg);

    void notice(String tag, String msg);
}
