/*
 * Abstract class with an empty body, holding no state or behavior.
 */
package zensalio.accessibility;

public abstract class AccessibilityQuery {}
