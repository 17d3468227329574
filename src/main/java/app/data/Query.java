/*
 * Declares an abstract type that has no members or behavior.
 */
package app.data;

public abstract class Query {
}
