/*
 * Empty abstract class with no members, usable only as a supertype.
 */
package zensalio.network;

public abstract class NetworkRequest {}
