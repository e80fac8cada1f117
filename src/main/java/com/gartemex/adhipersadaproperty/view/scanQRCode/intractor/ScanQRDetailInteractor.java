package com.gartemex.adhipersadaproperty.view.scanQRCode.intractor;

/**
 * Checks a scanned document number against the given project.
 */
public interface ScanQRDetailInteractor {
    void CheckingDocumentProject(String projectCode, String documentNo);
}
