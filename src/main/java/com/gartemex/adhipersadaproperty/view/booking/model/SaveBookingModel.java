package com.gartemex.adhipersadaproperty.view.booking.model;

/**
 * The answer to a saved payment: status 200, or another status with the server's message.
 */
public class SaveBookingModel {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
