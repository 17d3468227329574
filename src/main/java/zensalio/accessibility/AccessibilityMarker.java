/*
 * Abstract class whose body is empty, declaring no fields or methods.
 */
package zensalio.accessibility;

public abstract class AccessibilityMarker {}
