/*
 * Declares an empty abstract class with no fields or methods.
 */
package zensalio.storage;

public abstract class Preferences {}
