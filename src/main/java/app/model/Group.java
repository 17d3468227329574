/*
 * Declares an abstract class whose body holds no members at all.
 */
package app.model;

public abstract class Group {
}
