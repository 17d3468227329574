/*
 * Empty abstract class carrying no state and defining no methods.
 */
package zensalio.accessibility;

public abstract class AccessibilityKey {}
