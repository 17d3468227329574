/*
 * Declares an empty final class; it defines no XML identifiers.
 */
package com.elreza.wmzw;

public final class R$xml {
}
