package zensalio.transport;

import zensalio.core3.LevelLogger;

/**
 * Maps each level method to log(tag, msg, console, level): verbose 1 to error 5; fatal 6, trace 1
 * and notice 3 go to the file only. Messages below the storage level stay out of the file, and
 * below the log level out of the console; -1 turns an output off.
 */
public abstract class LogTransport implements LevelLogger {
    private int fileLevel = 1;
    private int consoleLevel = 1;
    private int channels = 1;

    public abstract void log(String tag, String msg, boolean console, byte level);

    public int getFileLevel() {
        return fileLevel;
    }

    public int getConsoleLevel() {
        return consoleLevel;
    }

    public int getChannels() {
        return channels;
    }

    public void setStorageLevel(int level) {
        fileLevel = level;
    }

    public void setLogLevel(int level) {
        consoleLevel = level;
    }

    @Override
    public void verbose(String tag, String msg, boolean console) {
        log(tag, msg, console, (byte) 1);
    }

    @Override
    public void debug(String tag, String msg, boolean console) {
        log(tag, msg, console, (byte) 2);
    }

    @Override
    public void info(String tag, String msg, boolean console) {
        log(tag, msg, console, (byte) 3);
    }

    @Override
    public void warn(String tag, String msg, boolean console) {
        log(tag, msg, console, (byte) 4);
    }

    @Override
    public void error(String tag, String msg, boolean console) {
        log(tag, msg, console, (byte) 5);
    }

    @Override
    public void fatal(String tag, String msg) {
        log(tag, msg, false, (byte) 6);
    }

    @Override
    public void trace(String tag, String msg) {
        log(tag, msg, false, (byte) 1);
    }

    @Override
    public void notice(String tag, String msg) {
        log(tag, msg, false, (byte) 3);
    }
}
