/*
 * Defines an abstract class whose body declares no fields or methods.
 */
package app.data;

public abstract class Page {
}
