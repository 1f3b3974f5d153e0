/*
 * Mutable row model for a tool result list; the constructor sets all five public fields together,
 * in the order name, value, unit, select and divider.
 */
package com.torrelix.heataddition.tools.net.entities;

/**
 * 工具结果列表的一行：名称、值、单位、是否选中、是否显示分割线
 */
public class CommonBaseBean {
    public String name;
    public String value;
    public String unit;
    public boolean isSelect;
    public boolean isHaveDivide;

    public CommonBaseBean(String name, String value, String unit, boolean isSelect, boolean isHaveDivide) {
        this.name = name;
        this.value = value;
        this.unit = unit;
        this.isSelect = isSelect;
        this.isHaveDivide = isHaveDivide;
    }
}
