/*
 * Declares an abstract class whose only member, static noop, does nothing.
 */
package app.notification;

public abstract class Unused16 {
    public static void noop() {}
}
