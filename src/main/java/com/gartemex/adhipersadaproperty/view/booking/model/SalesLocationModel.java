/*
 * Gson fills the two fields by name from each lookup entry, and SalesLocationAdapter shows the
 * name.
 */
package com.gartemex.adhipersadaproperty.view.booking.model;

/**
 * Plain holder for a salesLocation code and its display name (GetLookupAdditionalInfoBookingSvc).
 */
public class SalesLocationModel {
    /**
     * These fields are package-private, and both Gson and the setters write them directly.
     */
    String salesLocation;
    String salesLocationName;

    public String getSalesLocation() {
        return salesLocation;
    }

    public void setSalesLocation(String salesLocation) {
        this.salesLocation = salesLocation;
    }

    public String getSalesLocationName() {
        return salesLocationName;
    }

    public void setSalesLocationName(String salesLocationName) {
        this.salesLocationName = salesLocationName;
    }
}
