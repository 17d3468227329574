/*
 * Declares an abstract type whose body holds no fields or methods.
 */
package app.util2;

public abstract class Parser {
}
