/*
 * Empty abstract class with no members, usable only as a supertype.
 */
package zensalio.accessibility;

public abstract class AccessibilityAlert {}
