/*
 * Serializable display item with public fields for a name, image, value with unit and three flags,
 * so it can travel in an Intent or Bundle.
 */
package com.torrelix.heataddition.tools.net.entities;

import java.io.Serializable;

public class ProfessionItemModel implements Serializable {
    public String id;
    public String name;
    public String imgUrl;
    public String value;

    public String valueUnit;
    public boolean isHaveDivider;
    public boolean isSelected;
    public boolean isPlaceholder;
}
