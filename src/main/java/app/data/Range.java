/*
 * Defines an empty abstract class that has no fields or methods.
 */
package app.data;

public abstract class Range {
}
