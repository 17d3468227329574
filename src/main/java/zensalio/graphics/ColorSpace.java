/*
 * Declares an empty abstract class; no behaviour or state is defined here.
 */
package zensalio.graphics;

public abstract class ColorSpace {}
