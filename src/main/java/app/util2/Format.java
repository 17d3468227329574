/*
 * Defines an abstract class that has no members and no logic.
 */
package app.util2;

public abstract class Format {
}
