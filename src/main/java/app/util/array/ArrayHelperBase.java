/*
 * Empty package-private abstract base type with no members.
 */
package app.util.array;

abstract class ArrayHelperBase {
}
