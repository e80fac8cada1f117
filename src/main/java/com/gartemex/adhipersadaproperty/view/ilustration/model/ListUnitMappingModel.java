package com.gartemex.adhipersadaproperty.view.ilustration.model;

/**
 * One column of the unit grid (getListUnitSvc): the unit name shared by the blocks' units in it.
 */
public class ListUnitMappingModel {
    private String unitName;

    public String getUnitName() {
        return unitName;
    }
}
