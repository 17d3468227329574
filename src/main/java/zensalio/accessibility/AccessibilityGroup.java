/*
 * Empty abstract class with no fields or methods of its own.
 */
package zensalio.accessibility;

public abstract class AccessibilityGroup {}
