/*
 * Two constant helpers: one always returns true, the other false.
 */
package zensalio.flags;

public abstract class BoolFlags {

    public static boolean alwaysTrue() {
        return true;
    }

    public static boolean alwaysFalse() {
        return false;
    }
}
