package zensalio.reserved;

/**
 * Declares an empty abstract class with no fields, methods or constructors.
 */
public abstract class Placeholder02 {
}
