/*
 * Crash handler built with the default flags whose onCrash does nothing, so crashes routed to it
 * are ignored.
 */
package zensalio.crash;

import zensalio.errorhandling.CrashContext;
import zensalio.errorhandling.ErrorHandlerBase;
import zensalio.base.HandlerFlags;

public final class NoOpCrashHandler extends ErrorHandlerBase implements HandlerFlags {

    private volatile Object _preHandler = this;

    public NoOpCrashHandler() {
        super(DEFAULT_FLAGS);
    }

    @Override
    public void onCrash(CrashContext context, Throwable throwable) {
    }
}
