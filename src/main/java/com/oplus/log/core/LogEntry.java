/*
 * Queue item for the logging thread: type 1 carries data to write, type 3 requests a flush and
 * runs callback once it is done, and the thread skips type 2.
 */
package com.oplus.log.core;

import zensalio.logan.LogItem;

public final class LogEntry {
    public LogItem data;
    public int type;
    CompletionCallback callback;

    public interface CompletionCallback {
        void onComplete();
    }

    public abstract static class Type2 {
        private static final int[] VALID_TYPES = new int[]{1, 2, 3};
        public static final int TYPE_CONTROL = 2;
        public static final int TYPE_WRITE = 1;
        public static final int TYPE_FLUSH = 3;

        protected Type2() {
        }
    }
}
