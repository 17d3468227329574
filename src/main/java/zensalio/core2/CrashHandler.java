/*
 * Callback that reports whether crash handling is on and handles a thread's throwable.
 */
package zensalio.core2;

public interface CrashHandler {

  boolean isCrashEnabled();

  boolean handleCrash(Throwable error, Thread thread);
}
