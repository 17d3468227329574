/*
 * Implements Logger by forwarding to a LogBackendImpl that the constructor creates and initialises
 * with the given config. Every later print, flush or listener call therefore reaches a backend on
 * which init has already run.
 */
package zensalio.crypto3;

import com.oplus.log.core.LogEntry;
import com.oplus.log.core.LoganConfig;

import zensalio.core3.LogBackend;
import zensalio.logcore.LogBackendImpl;

public class LogDispatcher implements Logger {
    private LogBackend backend;

    public LogDispatcher(LoganConfig config) {
        backend = new LogBackendImpl();
        backend.init(config);
    }

    @Override
    public final void print(String tag, String info, byte level, int channels) {
        if (backend != null) {
            backend.print(tag, info, level, channels);
        }
    }

    /**
     * This method is not part of Logger, so a caller must hold the concrete type to register a
     * completion callback.
     */
    public final void attachListener(LogEntry.CompletionCallback completionCallback) {
        if (backend != null) {
            backend.attachListener(completionCallback);
        }
    }

    @Override
    public final void flush() {
        if (backend != null) {
            backend.flush();
        }
    }
}
