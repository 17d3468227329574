/*
 * Declares an empty abstract class; it stores no entries or state.
 */
package zensalio.graphics;

public abstract class ShapeCache {}
