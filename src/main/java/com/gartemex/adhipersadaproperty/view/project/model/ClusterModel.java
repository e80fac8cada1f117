/*
 * Plain data holder for one cluster of a project category, with no logic or checks. Values go in
 * and out only through the setters and getters, which store and return them as given. dbMasterRef
 * and projectRef can only be set, not read back, through this class.
 */
package com.gartemex.adhipersadaproperty.view.project.model;

/**
 * A cluster of a project's category; isSales "0" means coming soon.
 */
public class ClusterModel {
    private String dbMasterRef;
    private String projectRef;
    private String categoryRef;
    /**
     * Held as a long while the other references are strings, so it reads as 0 until setClusterRef
     * is called.
     */
    private long clusterRef;
    private String clusterDescription;
    /**
     * A string flag rather than a boolean, so readers compare its text; it is null until set.
     */
    private String isShowAvailableUnit;
    private String image;
    /**
     * Also a text flag, compared as a string and null until set.
     */
    private String isSales;

    public void setDbMasterRef(String dbMasterRef) {
        this.dbMasterRef = dbMasterRef;
    }

    public void setProjectRef(String projectRef) {
        this.projectRef = projectRef;
    }

    public String getCategoryRef() {
        return categoryRef;
    }

    public void setCategoryRef(String categoryRef) {
        this.categoryRef = categoryRef;
    }

    public long getClusterRef() {
        return clusterRef;
    }

    public void setClusterRef(long clusterRef) {
        this.clusterRef = clusterRef;
    }

    public String getClusterDescription() {
        return clusterDescription;
    }

    public void setClusterDescription(String clusterDescription) {
        this.clusterDescription = clusterDescription;
    }

    public String getIsShowAvailableUnit() {
        return isShowAvailableUnit;
    }

    public void setIsShowAvailableUnit(String isShowAvailableUnit) {
        this.isShowAvailableUnit = isShowAvailableUnit;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIsSales() {
        return isSales;
    }

    public void setIsSales(String isSales) {
        this.isSales = isSales;
    }
}
