/*
 * Declares an abstract class that has no fields or methods.
 */
package app.model;

public abstract class Empty {
}
