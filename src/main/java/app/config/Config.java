/*
 * Defines an abstract class with no members and no behavior.
 */
package app.config;

public abstract class Config {
}
