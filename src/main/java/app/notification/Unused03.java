/*
 * Defines an abstract class with no members, so it does nothing.
 */
package app.notification;

public abstract class Unused03 {}
