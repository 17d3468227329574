/*
 * Empty abstract class; no state, no behavior, no explicit constructor.
 */
package zensalio.accessibility;

public abstract class AccessibilityLocale {}
