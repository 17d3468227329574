/*
 * Declares an empty abstract class holding no fields and no methods.
 */
package zensalio.accessibility;

public abstract class AccessibilityEvent {}
