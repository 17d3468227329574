/*
 * Declares an abstract class with an empty body and no members.
 */
package zensalio.accessibility;

public abstract class AccessibilityBadge {}
