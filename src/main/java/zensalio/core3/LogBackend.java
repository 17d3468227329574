/*
 * Contract for a log store: set it up with init, register a completion callback, print tagged
 * entries and flush pending output.
 */
package zensalio.core3;

import com.oplus.log.core.LogEntry;
import com.oplus.log.core.LoganConfig;

/**
 * Callers are expected to call init before print or flush.
 */
public interface LogBackend {
    void init(LoganConfig loganConfig);

    void attachListener(LogEntry.CompletionCallback completionCallback);

    void flush();

    void print(String tag, String info, byte type, int channels);
}
