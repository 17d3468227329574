/*
 * Maps thirty-six numbered layout fields to integer identifiers read by name. Because they are
 * public static non-final fields, they can be reassigned at runtime, and all readers then share
 * the changed value.
 */
package com.elreza.wmzw;

public final class R$layout {
    /**
     * Values are not sorted by field number: layout1 exceeds layout2 through layout9, layout13 and
     * layout14 are swapped, and layout32 jumps above layout33 and layout34, so never derive one
     * identifier from another by offset.
     */
    public static int layout1 = 2131427387;
    public static int layout2 = 2131427376;
    public static int layout3 = 2131427377;
    public static int layout4 = 2131427379;
    public static int layout5 = 2131427380;
    public static int layout6 = 2131427382;
    public static int layout7 = 2131427381;
    public static int layout8 = 2131427384;
    public static int layout9 = 2131427385;
    public static int layout10 = 2131427388;
    public static int layout11 = 2131427389;
    public static int layout12 = 2131427390;
    public static int layout13 = 2131427392;
    public static int layout14 = 2131427391;
    public static int layout15 = 2131427393;
    public static int layout16 = 2131427396;
    public static int layout17 = 2131427535;
    public static int layout18 = 2131427397;
    public static int layout19 = 2131427536;
    public static int layout20 = 2131427552;
    public static int layout21 = 2131427549;
    public static int layout22 = 2131427539;
    public static int layout23 = 2131427550;
    public static int layout24 = 2131427551;
    public static int layout25 = 2131427556;
    public static int layout26 = 2131427553;
    public static int layout27 = 2131427560;
    public static int layout28 = 2131427562;
    public static int layout29 = 2131427561;
    public static int layout30 = 2131427563;
    public static int layout31 = 2131427564;
    public static int layout32 = 2131427810;
    public static int layout33 = 2131427565;
    public static int layout34 = 2131427760;
    public static int layout35 = 2131427809;
    public static int layout36 = 2131427811;
}
