/*
 * Declares an empty abstract class, usable only as a supertype.
 */
package zensalio.image;

public abstract class ImageLoader {}
