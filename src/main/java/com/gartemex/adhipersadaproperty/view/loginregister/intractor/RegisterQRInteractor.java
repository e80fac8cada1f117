/*
 * Contract for checking a scanned document code against a project code.
 */
package com.gartemex.adhipersadaproperty.view.loginregister.intractor;

public interface RegisterQRInteractor {
    void CheckingDocumentProject (String projectCode, String documentCode);
}
