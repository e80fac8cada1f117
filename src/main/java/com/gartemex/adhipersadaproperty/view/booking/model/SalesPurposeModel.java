/*
 * Gson fills the two fields by name from each lookup entry, and SalesPurposeAdapter shows the
 * name.
 */
package com.gartemex.adhipersadaproperty.view.booking.model;

/**
 * Plain holder for a salesPurpose code and its display name (GetLookupAdditionalInfoBookingSvc).
 */
public class SalesPurposeModel {
    /**
     * These fields are package-private, and both Gson and the setters write them directly.
     */
    String salesPurpose;
    String salesPurposeName;

    public String getSalesPurpose() {
        return salesPurpose;
    }

    public void setSalesPurpose(String salesPurpose) {
        this.salesPurpose = salesPurpose;
    }

    public String getSalesPurposeName() {
        return salesPurposeName;
    }

    public void setSalesPurposeName(String salesPurposeName) {
        this.salesPurposeName = salesPurposeName;
    }
}
