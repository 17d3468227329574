/*
 * Abstract class holding just one static method, which does no work.
 */
package zensalio.accessibility;

public abstract class AccessibilityInsets {

    public static void doNothing() {}
}
