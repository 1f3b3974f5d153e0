package com.torrelix.heataddition.extendenergy.net.entities;

/**
 * 站点标签：站点id和显示的名称
 */

public class TitleObj {

    private String id;
    private String name;

    public TitleObj(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
