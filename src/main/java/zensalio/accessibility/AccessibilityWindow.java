/*
 * Abstract class with no members, usable only as a base type.
 */
package zensalio.accessibility;

public abstract class AccessibilityWindow {}
