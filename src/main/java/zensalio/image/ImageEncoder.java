/*
 * Empty abstract class with no fields, methods or explicit constructor.
 */
package zensalio.image;

public abstract class ImageEncoder {}
