/*
 * Declares an empty abstract class; nothing in it shapes or stores text.
 */
package zensalio.graphics;

public abstract class TextShaper {}
