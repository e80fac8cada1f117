package com.gartemex.adhipersadaproperty.view.booking.model;

/**
 * The card / virtual-account gateway's answer to a booking's payment (veritransBookingVTSvc): the
 * server's message on it.
 */
public class VeritransBookingVTModel {
    private String message;

    public String getMessage() {
        return message;
    }
}
