package com.gartemex.adhipersadaproperty.view.scanQRCode.intractor;

/**
 * Checks a scanned document number against the project for the given user.
 */
public interface ScanQRDetailInteractor {
    void CheckingDocumentProject(String userId, String documentNo);
}
