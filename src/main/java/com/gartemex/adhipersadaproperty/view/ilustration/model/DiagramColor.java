package com.gartemex.adhipersadaproperty.view.ilustration.model;

import java.util.List;

/**
 * The colours of the unit grid (getDiagramColorSvc).
 */
public class DiagramColor {
    private List<ColorModel> data;

    public List<ColorModel> getData() {
        return data;
    }
}
