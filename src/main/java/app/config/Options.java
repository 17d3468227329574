/*
 * Defines an abstract type that has no members of its own.
 */
package app.config;

public abstract class Options {
}
