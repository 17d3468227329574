/*
 * Abstract class with no fields or methods, so it holds no state.
 */
package zensalio.image;

public abstract class ImageTransform {}
