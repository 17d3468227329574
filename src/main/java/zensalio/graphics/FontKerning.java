/*
 * Declares an empty abstract class that cannot be instantiated directly.
 */
package zensalio.graphics;

public abstract class FontKerning {}
