/*
 * Abstract class with no members, usable only through subclassing.
 */
package zensalio.ads;

public abstract class AdTracker {}
