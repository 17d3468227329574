/*
 * Holds one shared four-element int array whose elements any caller can overwrite.
 */
package com.elreza.wmzw;

public final class R$styleable {
    public static int[] styleable1 = {2130903241, 2130903310, 2130904189, 2130904191};
}
