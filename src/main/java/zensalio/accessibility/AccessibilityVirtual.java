/*
 * Empty abstract class defining no state and no behavior of its own.
 */
package zensalio.accessibility;

public abstract class AccessibilityVirtual {}
