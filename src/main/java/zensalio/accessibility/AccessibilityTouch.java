/*
 * Abstract class with an empty body and no fields or methods.
 */
package zensalio.accessibility;

public abstract class AccessibilityTouch {}
