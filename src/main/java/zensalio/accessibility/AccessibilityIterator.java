/*
 * Empty abstract class; it declares no fields, methods or constructors.
 */
package zensalio.accessibility;

public abstract class AccessibilityIterator {}
