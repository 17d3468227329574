/*
 * Declares an empty abstract class carrying no state or methods.
 */
package zensalio.accessibility;

public abstract class AccessibilitySelection {}
