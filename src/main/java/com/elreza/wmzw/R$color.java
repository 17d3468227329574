/*
 * Declares an empty final class; it currently defines no members.
 */
package com.elreza.wmzw;

public final class R$color {
}
