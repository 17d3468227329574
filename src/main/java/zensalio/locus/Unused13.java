/*
 * Declares an abstract class whose only member, static noop, does nothing.
 */
package zensalio.locus;

public abstract class Unused13 {
    public static void noop() {}
}
