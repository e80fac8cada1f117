package com.gartemex.adhipersadaproperty.view.commision.model;

/**
 * A booking the member earns a commission on at a project.
 */
public class CommisionModel {
    public String bookingRef, bookingCode, customerName, unitName;
}
