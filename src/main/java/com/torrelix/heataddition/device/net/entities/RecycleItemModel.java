/*
 * A public-field holder with BoilerIndexVoEntity's four keys plus a type string.
 */
package com.torrelix.heataddition.device.net.entities;

public class RecycleItemModel {
    public String id;
    public String name;
    public String value;
    public String feature;
    public String unit;
    public String type;
}
