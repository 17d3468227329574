/*
 * Abstract class whose only member is a static method with an empty body.
 */
package zensalio.accessibility;

public abstract class AccessibilityHandle {

    public static void doNothing() {}
}
