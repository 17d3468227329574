/*
 * Abstract class with an empty body and nothing to call.
 */
package zensalio.image;

public abstract class ImageFilter {}
