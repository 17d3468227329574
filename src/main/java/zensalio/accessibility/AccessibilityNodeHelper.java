/*
 * Abstract class with a single static method whose body is empty.
 */
package zensalio.accessibility;

public abstract class AccessibilityNodeHelper {

    public static void doNothing() {}
}
