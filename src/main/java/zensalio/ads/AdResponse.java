/*
 * Declares an abstract class with an empty body and no members.
 */
package zensalio.ads;

public abstract class AdResponse {}
