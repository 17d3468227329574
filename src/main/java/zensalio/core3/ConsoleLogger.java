/*
 * Sends one log call to up to two outputs. It writes to the Logger backend when the level reaches
 * the file threshold, and to Android's Log when the caller asks for console output and the level
 * reaches the console threshold.
 */
package zensalio.core3;

import android.text.TextUtils;
import android.util.Log;

import zensalio.crypto3.Logger;
import zensalio.transport.LogTransport;

public final class ConsoleLogger extends LogTransport {
    /**
     * May be null, in which case entries go only to the console.
     */
    private final Logger backend;

    public ConsoleLogger(Logger backend) {
        this.backend = backend;
    }

    @Override
    public final void log(String tag, String msg, boolean console, byte level) {
        if(TextUtils.isEmpty(tag) || TextUtils.isEmpty(msg)) {
            return;
        }
        // A threshold of -1 turns file output off. For example, with a file level of 3, levels 3,
        // 4 and 5 are written and levels 1 and 2 are not.
        if (getFileLevel() != -1 && level >= getFileLevel()) {
            if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg) && backend != null) {
                backend.print(tag, msg, level, getChannels());
            }
        }
        if (!console || getConsoleLevel() == -1 || level < getConsoleLevel()) {
            return;
        }
        // Levels 1 to 5 map to verbose, debug, info, warn and error. Any other value reaches no
        // console output.
        switch (level) {
            case 1:
                Log.v(tag, msg);
                break;
            case 2:
                Log.d(tag, msg);
                break;
            case 3:
                Log.i(tag, msg);
                break;
            case 4:
                Log.w(tag, msg);
                break;
            case 5:
                Log.e(tag, msg);
                break;
            default:
                break;
        }
    }
}
