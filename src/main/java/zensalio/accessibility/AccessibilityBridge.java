/*
 * Empty abstract class: no fields, no methods, nothing to instantiate directly.
 */
package zensalio.accessibility;

public abstract class AccessibilityBridge {}
