/*
 * Abstract class with an empty body, carrying no state or behavior.
 */
package zensalio.accessibility;

public abstract class AccessibilityCache {}
