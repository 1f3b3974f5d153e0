/*
 * Groups item models under one title id and name.
 */
package com.torrelix.heataddition.tools.net.entities;

import java.util.List;

public class RecycleItemModel {
    public String titleId;
    public String titleName;
    public List<ProfessionItemModel> modelList;
}
