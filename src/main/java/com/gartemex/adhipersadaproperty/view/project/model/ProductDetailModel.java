/*
 * Mutable holder for one image of a unit type, with a getter and setter for each of its six
 * strings and no logic. Four references identify the stored file, and the title and query text are
 * kept exactly as given.
 */
package com.gartemex.adhipersadaproperty.view.project.model;

/**
 * An image of a unit type, and the query of the image page that shows it.
 */
public class ProductDetailModel {
    /**
     * Reference of the product file record. ProductDetailImageActivity's own image class has a
     * field of the same name, which it sends as the fr value of the image URL.
     */
    private String dbMasterProjectProductFileRef;
    private String dbMasterRef;
    private String projectRef;
    private String productRef;
    private String title;
    /**
     * Stored exactly as set; nothing here builds, encodes or checks the query text.
     */
    private String querystring;

    public String getDbMasterProjectProductFileRef() {
        return dbMasterProjectProductFileRef;
    }

    public void setDbMasterProjectProductFileRef(String dbMasterProjectProductFileRef) {
        this.dbMasterProjectProductFileRef = dbMasterProjectProductFileRef;
    }

    public String getDbMasterRef() {
        return dbMasterRef;
    }

    public void setDbMasterRef(String dbMasterRef) {
        this.dbMasterRef = dbMasterRef;
    }

    public String getProjectRef() {
        return projectRef;
    }

    public void setProjectRef(String projectRef) {
        this.projectRef = projectRef;
    }

    public String getProductRef() {
        return productRef;
    }

    public void setProductRef(String productRef) {
        this.productRef = productRef;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getQuerystring() {
        return querystring;
    }

    public void setQuerystring(String querystring) {
        this.querystring = querystring;
    }
}
