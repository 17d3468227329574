/*
 * Declares an empty final class holding no identifiers at all.
 */
package com.elreza.wmzw;

public final class R$attr {
}
