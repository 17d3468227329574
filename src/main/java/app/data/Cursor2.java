/*
 * Defines an abstract class that has no members and no behavior.
 */
package app.data;

public abstract class Cursor2 {
}
