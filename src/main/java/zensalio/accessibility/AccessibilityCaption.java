/*
 * Declares an empty abstract class with no fields or methods at all.
 */
package zensalio.accessibility;

public abstract class AccessibilityCaption {}
