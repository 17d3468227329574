/*
 * Declares an empty final class with no style identifiers defined.
 */
package com.elreza.wmzw;

public final class R$style {
}
