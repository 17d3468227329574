/*
 * Declares an empty abstract class holding no state or methods.
 */
package zensalio.network;

public abstract class NetworkResponse {}
