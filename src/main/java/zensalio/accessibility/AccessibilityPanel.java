/*
 * Empty abstract class; it adds nothing beyond the implicit constructor.
 */
package zensalio.accessibility;

public abstract class AccessibilityPanel {}
