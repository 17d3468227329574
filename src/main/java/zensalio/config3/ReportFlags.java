package zensalio.config3;

import java.util.concurrent.atomic.AtomicReference;

public abstract class ReportFlags {
    /** long, init to 0 */
    private static final AtomicReference flags = new AtomicReference<>(Long.valueOf(0L));

    public static void addFlags(long flag) {
        // At most five attempts; if every compareAndSet loses a race, the flag is not added.
        for (int i = 0; i < 5; i++) {
            // compareAndSet compares references, so the exact object read is passed back
            Object current = flags.get();
            long oldFlags = (Long) current;
            // Bits only accumulate, e.g. 5 | 2 = 7.
            long newFlags = oldFlags | flag;
            if (flags.compareAndSet(current, newFlags)) {
                break;
            }
        }
    }
}
