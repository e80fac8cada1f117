/*
 * Holds one verification answer as a status code and a message, plus the transfer's booking code,
 * bank, account name and number, payment date and amount. All values are text and have getters
 * only.
 */
package com.gartemex.adhipersadaproperty.view.mybooking.model;

/**
 * The booking fee's transfer that waits for the developer's verification (getBookingPaymentInfoSvc).
 */
public class BookingPaymentInfoModel {
    private int status;
    private String message;
    private String bookingCode;
    private String bankName;
    private String accName;
    private String accNumber;
    private String paymentDate;
    /**
     * MyBookingInfoActivity reads these fields only when status is 200; it formats amount with
     * Utils.currencyFormat and shows the rest as received.
     */
    private String amount;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getBookingCode() {
        return bookingCode;
    }

    public String getBankName() {
        return bankName;
    }

    public String getAccName() {
        return accName;
    }

    public String getAccNumber() {
        return accNumber;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public String getAmount() {
        return amount;
    }
}
