package com.gartemex.adhipersadaproperty.view.booking.model;

/**
 * Plain holder for a salesEvent code and its display name (GetLookupAdditionalInfoBookingSvc).
 */
public class SalesEventModel {
    String salesEvent;
    String salesEventName;

    public String getSalesEvent() {
        return salesEvent;
    }

    public void setSalesEvent(String salesEvent) {
        this.salesEvent = salesEvent;
    }

    public String getSalesEventName() {
        return salesEventName;
    }

    public void setSalesEventName(String salesEventName) {
        this.salesEventName = salesEventName;
    }
}
