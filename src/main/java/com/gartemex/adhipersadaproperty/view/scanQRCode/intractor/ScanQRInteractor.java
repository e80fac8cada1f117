package com.gartemex.adhipersadaproperty.view.scanQRCode.intractor;

/**
 * Looks up a scanned QR document number for the given user.
 */
public interface ScanQRInteractor {
    void CheckingDocumentProject(String userId, String documentNo);
}
