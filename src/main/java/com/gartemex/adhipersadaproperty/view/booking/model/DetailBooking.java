package com.gartemex.adhipersadaproperty.view.booking.model;

/**
 * A booking as its payment screens show it (getBookingDetailSvc), found when its status is 200.
 */
public class DetailBooking {
    private int status;
    private String bookingCode;
    private String unitName;
    private String customerName;
    private String bookingFeeAmt;

    public int getStatus() {
        return status;
    }

    public String getBookingCode() {
        return bookingCode;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getBookingFeeAmt() {
        return bookingFeeAmt;
    }
}
