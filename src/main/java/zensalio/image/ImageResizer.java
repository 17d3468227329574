/*
 * Empty abstract class with no members and no behavior of its own.
 */
package zensalio.image;

public abstract class ImageResizer {}
