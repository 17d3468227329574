/*
 * Declares an abstract class with no fields and no methods.
 */
package zensalio.accessibility;

public abstract class AccessibilityOverlay {}
