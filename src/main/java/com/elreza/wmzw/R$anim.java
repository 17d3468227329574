/*
 * Holds a single mutable static int identifier for an animation.
 */
package com.elreza.wmzw;

public final class R$anim {
    public static int anim1 = 2130772044;
}
