/*
 * Empty abstract class holding no state and defining no methods.
 */
package zensalio.ads;

public abstract class AdSlot2 {}
