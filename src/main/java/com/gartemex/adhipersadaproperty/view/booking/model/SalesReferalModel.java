/*
 * Gson fills the two fields by name from each lookup entry, and SalesReferalAdapter shows the
 * name.
 */
package com.gartemex.adhipersadaproperty.view.booking.model;

/**
 * Plain holder for a salesReferral code and its display name (GetLookupAdditionalInfoBookingSvc).
 */
public class SalesReferalModel {
    /**
     * These fields are package-private, and both Gson and the setters write them directly.
     */
    String salesReferral;
    String salesReferralName;

    public String getSalesReferral() {
        return salesReferral;
    }

    public void setSalesReferral(String salesReferral) {
        this.salesReferral = salesReferral;
    }

    public String getSalesReferralName() {
        return salesReferralName;
    }

    public void setSalesReferralName(String salesReferralName) {
        this.salesReferralName = salesReferralName;
    }
}
