package zensalio.errorhandling;

/**
 * A crash handler with its handler flags.
 */
public abstract class ErrorHandlerBase {
    protected final int flags;

    protected ErrorHandlerBase(int flags) {
        this.flags = flags;
    }

    public abstract void onCrash(CrashContext context, Throwable throwable);
}
