/*
 * Empty abstract class with no members beyond the implicit constructor.
 */
package zensalio.accessibility;

public abstract class AccessibilityYield {}
