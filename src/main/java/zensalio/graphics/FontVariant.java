/*
 * Declares an abstract class with no members, so nothing instantiates it.
 */
package zensalio.graphics;

public abstract class FontVariant {}
