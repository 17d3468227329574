/*
 * Defines an empty abstract class with no state and no behavior.
 */
package app.data;

public abstract class Batch {
}
