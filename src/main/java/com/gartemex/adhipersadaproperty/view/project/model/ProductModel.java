/*
 * Mutable holder for one unit type of a cluster, with no logic: references, room counts, texts, an
 * image, a sales flag and two links. Room counts are kept as strings, so any sum or comparison
 * needs parsing first, and the text may be null. The product reference is a long while the cluster
 * reference is a string, the reverse of ClusterModel. Code that matches products to clusters must
 * therefore convert one side, for example comparing String.valueOf(cluster.getClusterRef()) with
 * getClusterRef() here.
 */
package com.gartemex.adhipersadaproperty.view.project.model;

/**
 * A product (unit type) of a cluster; isSales "0" means coming soon.
 */
public class ProductModel {
    private String dbMasterRef;
    private String projectRef;
    /**
     * A string here, whereas ClusterModel keeps its clusterRef as a long.
     */
    private String clusterRef;
    /**
     * Defaults to 0 until setProductRef is called, so an unset product cannot be told apart from a
     * product whose reference is 0.
     */
    private long productRef;
    /**
     * Counts are text, such as "2", not ints, so parse them before comparing.
     */
    private String numOfBathrooms;
    private String numOfBedrooms;
    private String titleProduct;
    private String productDescription;
    private String numOfAdditionalrooms;
    private String numOfAdditionalBathrooms;
    private String image;
    private String isSales;
    private String linkVR;
    private String linkThreesixty;

    public void setDbMasterRef(String dbMasterRef) {
        this.dbMasterRef = dbMasterRef;
    }

    public void setProjectRef(String projectRef) {
        this.projectRef = projectRef;
    }

    public String getClusterRef() {
        return clusterRef;
    }

    public void setClusterRef(String clusterRef) {
        this.clusterRef = clusterRef;
    }

    public long getProductRef() {
        return productRef;
    }

    public void setProductRef(long productRef) {
        this.productRef = productRef;
    }

    public String getNumOfBathrooms() {
        return numOfBathrooms;
    }

    public void setNumOfBathrooms(String numOfBathrooms) {
        this.numOfBathrooms = numOfBathrooms;
    }

    public String getNumOfBedrooms() {
        return numOfBedrooms;
    }

    public void setNumOfBedrooms(String numOfBedrooms) {
        this.numOfBedrooms = numOfBedrooms;
    }

    public String getTitleProduct() {
        return titleProduct;
    }

    public void setTitleProduct(String titleProduct) {
        this.titleProduct = titleProduct;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public void setNumOfAdditionalrooms(String numOfAdditionalrooms) {
        this.numOfAdditionalrooms = numOfAdditionalrooms;
    }

    public void setNumOfAdditionalBathrooms(String numOfAdditionalBathrooms) {
        this.numOfAdditionalBathrooms = numOfAdditionalBathrooms;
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

    public void setLinkVR(String linkVR) {
        this.linkVR = linkVR;
    }

    public void setLinkThreesixty(String linkThreesixty) {
        this.linkThreesixty = linkThreesixty;
    }
}
