/*
 * Forwards protocol status to the thread's protocolListener, read on each call, so a listener set
 * later still receives events.
 */
package com.oplus.log.core;

import zensalio.logan.ProtocolStatusListener;

final class ProtocolForwarder implements ProtocolStatusListener {
    final LoganThread thread;

    ProtocolForwarder(LoganThread loganThread) {
        this.thread = loganThread;
    }

    @Override
    public final void onProtocolStatus(String uploadZip, int uploadStatus) {
        if (this.thread.protocolListener != null) {
            this.thread.protocolListener.onProtocolStatus(uploadZip, uploadStatus);
        }
    }
}
