/*
 * Holds four mutable static int identifiers for mipmap images, read by name.
 */
package com.elreza.wmzw;

public final class R$mipmap {
    public static int mipmap1 = 2131558401;
    public static int mipmap2 = 2131558418;
    public static int mipmap3 = 2131558419;
    public static int mipmap4 = 2131558423;
}
