/*
 * Gson fills the two fields by name from each lookup entry, and MoneySourceAdapter shows the name.
 */
package com.gartemex.adhipersadaproperty.view.booking.model;

/**
 * Plain holder for a moneySource code and its display name (GetLookupAdditionalInfoBookingSvc).
 */
public class MoneySourcelModel {
    /**
     * These fields are package-private, and both Gson and the setters write them directly.
     */
    String moneySource;
    String moneySourceName;

    public String getMoneySource() {
        return moneySource;
    }

    public void setMoneySource(String moneySource) {
        this.moneySource = moneySource;
    }

    public String getMoneySourceName() {
        return moneySourceName;
    }

    public void setMoneySourceName(String moneySourceName) {
        this.moneySourceName = moneySourceName;
    }
}
