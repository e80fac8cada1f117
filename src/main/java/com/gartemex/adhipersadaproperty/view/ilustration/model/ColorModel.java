package com.gartemex.adhipersadaproperty.view.ilustration.model;

/**
 * A colour of the unit grid's legend and the unit status it stands for.
 */
public class ColorModel {
    private String color;
    private String colorName;

    public String getColor() {
        return color;
    }

    public String getColorName() {
        return colorName;
    }
}
