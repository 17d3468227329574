/*
 * Declares an empty abstract class; it holds no state and no behavior.
 */
package zensalio.accessibility;

public abstract class AccessibilityActionCompat {}
