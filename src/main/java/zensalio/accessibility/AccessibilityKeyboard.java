/*
 * Abstract class with no fields or methods, so it does nothing itself.
 */
package zensalio.accessibility;

public abstract class AccessibilityKeyboard {}
