/*
 * Abstract class whose body is empty, carrying no state or behavior.
 */
package zensalio.image;

public abstract class ImageCache {}
