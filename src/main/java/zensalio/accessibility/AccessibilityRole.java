/*
 * Empty abstract class with no fields or methods to call.
 */
package zensalio.accessibility;

public abstract class AccessibilityRole {}
