/*
 * Abstract class offering one static method that returns without doing anything.
 */
package zensalio.accessibility;

public abstract class AccessibilityNotifier {
    public static void doNothing() {}
}
