/*
 * Abstract class with no members, so it can only be subclassed.
 */
package zensalio.accessibility;

public abstract class AccessibilityEdge {}
