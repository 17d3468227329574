/*
 * Throws an IllegalArgumentException whose message is built by String.format from the given format
 * and arguments.
 */
package app.platform;

/**
 * 错误处理工具
 */
public abstract class Errors {

    public static void fail(String format, Object... args) {
        throw new IllegalArgumentException(String.format(format, args));
    }

}
