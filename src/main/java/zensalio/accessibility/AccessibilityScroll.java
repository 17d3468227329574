/*
 * Abstract class whose body is empty, so it only serves subclassing.
 */
package zensalio.accessibility;

public abstract class AccessibilityScroll {}
