/*
 * Declares an empty abstract class with no members at all.
 */
package zensalio.accessibility;

public abstract class AccessibilityRange {}
