/*
 * Empty abstract class with no members and no explicit constructor.
 */
package zensalio.accessibility;

public abstract class AccessibilityText {}
