/*
 * Declares an empty abstract class holding no entries, fields or methods.
 */
package zensalio.graphics;

public abstract class FontWeightTable {}
