/*
 * Declares an abstract class with no members; nothing instantiates it.
 */
package zensalio.graphics;

public abstract class ImageFilter {}
