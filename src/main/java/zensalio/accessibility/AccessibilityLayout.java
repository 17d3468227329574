/*
 * Declares an empty abstract class with no members of its own.
 */
package zensalio.accessibility;

public abstract class AccessibilityLayout {}
