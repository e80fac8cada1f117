package com.gartemex.adhipersadaproperty.view.scanQRCode.model;

/**
 * Answer of CheckingDocumentProject for the document check: status 200 with the document's booking
 * and customer, else the message why it was not found.
 */
public class ScanQRModel {
    public int status;
    public String message, documentCode, bookingCode, customerName;
}
