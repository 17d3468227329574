/*
 * Declares an abstract class with no members, holding no data.
 */
package zensalio.graphics;

public abstract class ImageBuffer {}
