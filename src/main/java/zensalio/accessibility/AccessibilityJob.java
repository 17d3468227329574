/*
 * Abstract class with an empty body and nothing to call.
 */
package zensalio.accessibility;

public abstract class AccessibilityJob {}
