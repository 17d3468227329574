/*
 * Starts an Android LocationRequest.Builder whose update interval is the given number of
 * milliseconds.
 */
package zensalio.location;

/** Android LocationRequest.Builder factory. */
public abstract class LocationRequestFactory {
    public static android.location.LocationRequest.Builder createLocationRequestBuilder(long intervalMillis) {
        return new android.location.LocationRequest.Builder(intervalMillis);
    }
}
