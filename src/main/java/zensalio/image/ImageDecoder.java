/*
 * Declares an empty abstract class that cannot be instantiated directly.
 */
package zensalio.image;

public abstract class ImageDecoder {}
