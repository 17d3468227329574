/*
 * Abstract class whose only member is a static method with an empty body.
 */
package zensalio.network;

public abstract class NetworkClient {

    public static void doNothing() {}
}
