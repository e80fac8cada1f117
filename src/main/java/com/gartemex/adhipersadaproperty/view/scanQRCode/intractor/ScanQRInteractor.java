package com.gartemex.adhipersadaproperty.view.scanQRCode.intractor;

/**
 * Looks up a scanned QR document number for the given project.
 */
public interface ScanQRInteractor {
    void CheckingDocumentProject(String projectCode, String documentNo);
}
