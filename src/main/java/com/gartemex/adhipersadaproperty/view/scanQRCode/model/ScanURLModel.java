package com.gartemex.adhipersadaproperty.view.scanQRCode.model;

/**
 * Answer of CheckingDocumentProject for a scanned booking QR code: the booking code and birth date
 * (dd/MM/yyyy) the customer registers with, and the document's print link.
 */
public class ScanURLModel {
    private int status;
    private String bookingCode;
    private String birthDate;
    private String urlPrint;

    public int getStatus() {
        return status;
    }

    public String getBookingCode() {
        return bookingCode;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getUrlPrint() {
        return urlPrint;
    }
}
