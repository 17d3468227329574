/*
 * Declares an abstract type with no fields, methods or constructors.
 */
package app.model;

public abstract class Section {
}
