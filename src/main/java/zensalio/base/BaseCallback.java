/*
 * Declares an abstract class with no members or behaviour of its own.
 */
package zensalio.base;

public abstract class BaseCallback {
}
