/*
 * Provides a static release method whose empty body does nothing when called.
 */
package zensalio.location;

public abstract class LocationReleaser {
    public static void release() {}
}
