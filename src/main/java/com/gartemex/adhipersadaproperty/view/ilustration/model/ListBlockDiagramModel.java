package com.gartemex.adhipersadaproperty.view.ilustration.model;

/**
 * One row of the unit grid (getListBlockProductColorSvc): a block, and per column of the grid its
 * unit's label, product, refs, status and colour, each list comma-separated in column order.
 */
public class ListBlockDiagramModel {
    private String blockName;
    private String unitMaping;
    private String productRefList;
    private String unitStatusList;
    private String unitRefList;
    private String productNameList;
    private String color;
    private String viewFloorPlan;
    private String viewFloorPlanUrl;

    public String getBlockName() {
        return blockName;
    }

    public String getUnitMaping() {
        return unitMaping;
    }

    public String getProductRefList() {
        return productRefList;
    }

    public String getUnitStatusList() {
        return unitStatusList;
    }

    public String getUnitRefList() {
        return unitRefList;
    }

    public String getProductNameList() {
        return productNameList;
    }

    public String getColor() {
        return color;
    }

    public String getViewFloorPlan() {
        return viewFloorPlan;
    }

    public String getViewFloorPlanUrl() {
        return viewFloorPlanUrl;
    }
}
