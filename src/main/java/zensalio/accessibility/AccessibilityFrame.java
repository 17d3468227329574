/*
 * Abstract class whose body is empty, so it has no behavior.
 */
package zensalio.accessibility;

public abstract class AccessibilityFrame {}
