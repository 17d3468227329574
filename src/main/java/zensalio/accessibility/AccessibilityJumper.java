/*
 * Declares an abstract class with no members, only usable through subclassing.
 */
package zensalio.accessibility;

public abstract class AccessibilityJumper {}
