/*
 * init builds a LoganDispatcher, which starts the background thread; flush and setProtocolListener
 * delegate to it, so init must run first, and flush throws otherwise.
 */
package com.oplus.log.core;

import zensalio.logan.ProtocolStatusListener;

public final class LoganController {
    public LoganDispatcher worker;

    /**
     * Read by LoganThread to decide on debug output and passed to the protocol when it is created.
     */
    static boolean debug = false;

    public final void init(LoganConfig loganConfig) {
        this.worker = new LoganDispatcher(loganConfig);
    }

    public final void flush(LogEntry.CompletionCallback completionCallback) {
        if (this.worker == null) {
            throw new RuntimeException("Please initialize Logan first");
        }
        this.worker.enqueueFlush(completionCallback);
    }

    public final void setProtocolListener(ProtocolStatusListener ProtocolListener) {
        this.worker.setProtocolListener(ProtocolListener);
    }
}
