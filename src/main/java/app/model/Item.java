/*
 * Declares an empty abstract class that has no behavior or state.
 */
package app.model;

public abstract class Item {
}
