/*
 * Maps thirty-five numbered drawable fields to integer identifiers that callers read by field
 * name. The fields are public static but not final, so any code can reassign one at runtime, and
 * every later reader then sees the new value.
 */
package com.elreza.wmzw;

public final class R$drawable {
    /**
     * Field numbers do not follow value order: drawable1 is larger than drawable2 through
     * drawable9, and drawable6 and drawable7 are swapped, so pick a drawable by its field name and
     * never compute one from a neighbour's value.
     */
    public static int drawable1 = 2131165546;
    public static int drawable2 = 2131165538;
    public static int drawable3 = 2131165539;
    public static int drawable4 = 2131165540;
    public static int drawable5 = 2131165541;
    public static int drawable6 = 2131165543;
    public static int drawable7 = 2131165542;
    public static int drawable8 = 2131165544;
    public static int drawable9 = 2131165545;
    public static int drawable10 = 2131165547;
    public static int drawable11 = 2131165548;
    public static int drawable12 = 2131165549;
    public static int drawable13 = 2131165637;
    public static int drawable14 = 2131165636;
    public static int drawable15 = 2131165638;
    public static int drawable16 = 2131165639;
    public static int drawable17 = 2131165641;
    public static int drawable18 = 2131165640;
    public static int drawable19 = 2131165642;
    public static int drawable20 = 2131165647;
    public static int drawable21 = 2131165644;
    public static int drawable22 = 2131165643;
    public static int drawable23 = 2131165645;
    public static int drawable24 = 2131165646;
    public static int drawable25 = 2131166106;
    public static int drawable26 = 2131166101;
    public static int drawable27 = 2131166128;
    public static int drawable28 = 2131166130;
    public static int drawable29 = 2131166129;
    public static int drawable30 = 2131166135;
    public static int drawable31 = 2131166136;
    public static int drawable32 = 2131166321;
    public static int drawable33 = 2131166137;
    public static int drawable34 = 2131166138;
    public static int drawable35 = 2131166320;
}
