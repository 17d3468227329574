/*
 * Declares an empty abstract class that cannot be instantiated directly.
 */
package zensalio.accessibility;

public abstract class AccessibilityMenu {}
