/*
 * Write-only holder for the chosen unit. All seven values are strings set one at a time through
 * setters, and none has a getter. The values therefore leave the object only when its fields are
 * read as a whole, as a serializer does. A field that is never set stays null.
 */
package com.gartemex.adhipersadaproperty.view.project.model;

/**
 * The unit chosen on a block's floor plan, sent as JSON_IN to ask for its status.
 */
public class FloorPlanParam {
    private String memberRef;
    private String dbMasterRef;
    private String projectRef;
    private String clusterRef;
    private String blockName;
    /**
     * Both the unit's reference and its display name are carried, so the two setters are set
     * separately.
     */
    private String unitRef;
    private String unitName;

    public void setMemberRef(String memberRef) {
        this.memberRef = memberRef;
    }

    public void setDbMasterRef(String dbMasterRef) {
        this.dbMasterRef = dbMasterRef;
    }

    public void setProjectRef(String projectRef) {
        this.projectRef = projectRef;
    }

    public void setClusterRef(String clusterRef) {
        this.clusterRef = clusterRef;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public void setUnitRef(String unitRef) {
        this.unitRef = unitRef;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }
}
