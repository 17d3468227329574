/*
 * Empty abstract class with no state, methods or explicit constructor.
 */
package zensalio.accessibility;

public abstract class AccessibilityFocus {}
