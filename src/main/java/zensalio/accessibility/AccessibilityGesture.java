/*
 * Declares an empty abstract class, usable only as a base type.
 */
package zensalio.accessibility;

public abstract class AccessibilityGesture {}
