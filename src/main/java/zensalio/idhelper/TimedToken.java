/*
 * Holds a string value with an expiry time in milliseconds and checks it against the clock and a
 * per-name tolerance from IdSource.
 */
package zensalio.idhelper;

public class TimedToken {
    public String value;
    public long expiresAt;

    public TimedToken(String value, long expiresAt) {
        this.value = value;
        this.expiresAt = expiresAt;
    }

    public boolean verify(String name) {
        long now = System.currentTimeMillis();
        if (now < expiresAt) {
            long difference = Math.abs(expiresAt - now);
            long tolerance = IdSource.toleranceFor(name);
            // Passes only if the time left is within the tolerance; for example, 5000 ms left with
            // a tolerance of 3000 fails.
            if (difference <= tolerance) {
                return true;
            } else {
                IdLog.debug("invalid");
                return false;
            }
        } else {
            // Already expired
            IdLog.debug("invalid");
            return false;
        }
    }
}
