package com.elreza.wmzw.bean;

/** One tab of the Zi Wei chart screen: its title and whether it is the chosen one. */
public class ZwdpBean {
    private final String name;
    private Boolean choose;

    public ZwdpBean(String name, Boolean choose) {
        this.name = name;
        this.choose = choose;
    }

    public String getName() {
        return name;
    }

    public Boolean isChoose() {
        return choose;
    }

    public void setChoose(Boolean choose) {
        this.choose = choose;
    }
}
