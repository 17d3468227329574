/*
 * Empty package-private abstract subtype of ArrayHelperBase with no members.
 */
package app.util.array;

abstract class ArrayHelperImpl extends ArrayHelperBase {
}
