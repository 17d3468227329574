/*
 * Declares an empty abstract class with no members or behavior.
 */
package zensalio.accessibility;

public abstract class AccessibilityHover {}
