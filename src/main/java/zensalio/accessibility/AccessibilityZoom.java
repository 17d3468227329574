/*
 * Abstract class whose body is empty, carrying no state or behavior.
 */
package zensalio.accessibility;

public abstract class AccessibilityZoom {}
