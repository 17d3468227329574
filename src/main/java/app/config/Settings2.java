/*
 * Declares an abstract class whose body holds no fields or methods.
 */
package app.config;

public abstract class Settings2 {
}
