/*
 * Empty abstract class with no fields or methods, so it cannot be instantiated.
 */
package zensalio.ads;

public abstract class AdRequest {}
