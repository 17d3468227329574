/*
 * Holds one mutable static int identifier for a string entry.
 */
package com.elreza.wmzw;

public final class R$string {
    public static int string1 = 2131755061;
}
