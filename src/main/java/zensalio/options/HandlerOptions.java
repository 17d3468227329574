/*
 * Declares HandlerOptions as an empty public class with no fields or methods.
 */
package zensalio.options;

public class HandlerOptions {
}
