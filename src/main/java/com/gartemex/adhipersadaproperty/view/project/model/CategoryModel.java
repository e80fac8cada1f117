/*
 * Holds one project category as set by whoever builds it, with plain getters and setters. Every
 * value is a String except categoryRef. dbMasterRef, projectRef and projectCategoryType have
 * setters but no getters, so readers see only the other fields.
 */
package com.gartemex.adhipersadaproperty.view.project.model;

/**
 * A category of a project (unit search and booking): its cluster count, and its one cluster when it has only one.
 */
public class CategoryModel {
    private String dbMasterRef;
    private String projectRef;
    /**
     * The only numeric field, a long that stays 0 until set.
     */
    private long categoryRef;
    private String projectCategoryType;
    private String categoryDescription;
    /**
     * A count kept as text, so a caller must parse it before comparing it as a number.
     */
    private String countCluster;
    /**
     * Together with clusterDescription, filled for the category's single cluster when it has only
     * one.
     */
    private String clusterRef;
    private String clusterDescription;
    /**
     * Flag kept as text; no meaning is applied to it here.
     */
    private String isShowAvailableUnit;
    private String image;
    /**
     * Kept as text like the other flags, and returned as stored by getIsSales.
     */
    private String isSales;

    public void setDbMasterRef(String dbMasterRef) {
        this.dbMasterRef = dbMasterRef;
    }

    public void setProjectRef(String projectRef) {
        this.projectRef = projectRef;
    }

    public long getCategoryRef() {
        return categoryRef;
    }

    public void setCategoryRef(long categoryRef) {
        this.categoryRef = categoryRef;
    }

    public void setProjectCategoryType(String projectCategoryType) {
        this.projectCategoryType = projectCategoryType;
    }

    public String getCategoryDescription() {
        return categoryDescription;
    }

    public void setCategoryDescription(String categoryDescription) {
        this.categoryDescription = categoryDescription;
    }

    public String getCountCluster() {
        return countCluster;
    }

    public void setCountCluster(String countCluster) {
        this.countCluster = countCluster;
    }

    public String getClusterRef() {
        return clusterRef;
    }

    public void setClusterRef(String clusterRef) {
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
