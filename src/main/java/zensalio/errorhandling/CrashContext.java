package zensalio.errorhandling;

/**
 * What a crash handler is told about the crash besides the throwable.
 */
public class CrashContext {
}
