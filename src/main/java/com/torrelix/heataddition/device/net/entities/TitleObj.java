/*
 * Immutable tab title holding an id, a display name and a full name.
 */
package com.torrelix.heataddition.device.net.entities;

/**
 * 标签页标题：id、显示名（可截短）与全名
 */
public class TitleObj {
    private String id;
    private String name;
    private String allname;

    /**
     * Uses name for both fields, e.g. ("1", "Hall") gives name and allname both "Hall".
     */
    public TitleObj(String id, String name) {
        this(id, name, name);
    }

    public TitleObj(String id, String name, String allname) {
        this.id = id;
        this.name = name;
        this.allname = allname;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAllname() {
        return allname;
    }
}
