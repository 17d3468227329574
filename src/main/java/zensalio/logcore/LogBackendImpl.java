/*
 * Adapts a LoganController to LogBackend. init and both flushes forward to the controller. print
 * builds a LogItem, wraps it in a write LogEntry and puts it straight on the controller's worker
 * queue.
 */
package zensalio.logcore;

import com.oplus.log.core.LogEntry;
import com.oplus.log.core.LoganConfig;
import com.oplus.log.core.LoganController;
import com.oplus.log.core.LoganDispatcher;

import zensalio.core3.LogBackend;
import zensalio.logan.LogItem;

/**
 * Queues each printed line on the logan thread of a LoganController.
 */
public final class LogBackendImpl implements LogBackend {
    private final LoganController controller = new LoganController();

    @Override
    public void init(LoganConfig loganConfig) {
        controller.init(loganConfig);
    }

    /**
     * Flushes, then runs the callback on the logan thread.
     */
    @Override
    public void attachListener(LogEntry.CompletionCallback completionCallback) {
        controller.flush(completionCallback);
    }

    @Override
    public void flush() {
        controller.flush(null);
    }

    @Override
    public void print(String tag, String info, byte type, int channels) {
        LoganDispatcher worker = controller.worker;
        // With no worker yet, the line is dropped rather than queued.
        if (worker == null) {
            return;
        }
        LogItem item = new LogItem();
        item.tag = tag;
        item.content = info;
        item.level = type;
        item.flag = channels;
        // Time and thread are taken here on the caller's thread, because the write itself happens
        // later on the logan thread.
        item.localTime = System.currentTimeMillis();
        item.threadName = Thread.currentThread().getName();
        item.threadId = Thread.currentThread().getId();
        LogEntry entry = new LogEntry();
        entry.type = LogEntry.Type2.TYPE_WRITE;
        entry.data = item;
        worker.pendingQueue.add(entry);
        // The thread is woken only after the entry is in the queue, so it finds the entry when it
        // runs.
        worker.thread.wakeUp();
    }
}
