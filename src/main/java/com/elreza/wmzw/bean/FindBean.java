package com.elreza.wmzw.bean;

/** One cell of the zodiac-animal and star-sign grids: its picture (a drawable id) and its name. */
public class FindBean {
    private final int pic;
    private final String name;

    public FindBean(int pic, String name) {
        this.pic = pic;
        this.name = name;
    }

    public int getPic() {
        return pic;
    }

    public String getName() {
        return name;
    }
}
