package zensalio.crypto3;

import com.oplus.log.core.OooO;
import com.oplus.log.core.OooO0OO;

import zensalio.core3.LogBackend;
import zensalio.logcore.LogBackendImpl;

/**
 * Forwards every Logger call to a LogBackendImpl that is created and initialized in the
 * constructor.
 */
public class LogDispatcher implements Logger {
    private LogBackend backend;

    public LogDispatcher(OooO0OO config) {
        backend = new LogBackendImpl();
        // init runs before any print, attachListener or flush can reach the backend.
        backend.init(config);
    }

    @Override
    public final void print(String tag, String info, byte level, int channels) {
        if (backend != null) {
            backend.print(tag, info, level, channels);
        }
    }

    public final void attachListener(OooO.OooO0O0 completionCallback) {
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
