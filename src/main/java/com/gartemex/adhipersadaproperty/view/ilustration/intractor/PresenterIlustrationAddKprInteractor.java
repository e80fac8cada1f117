/*
 * Declares one KPR payment request for a unit under a payment term and term number.
 */
package com.gartemex.adhipersadaproperty.view.ilustration.intractor;

public interface PresenterIlustrationAddKprInteractor {
    void getKprPayment(String dbMasterRef, String projectRef, String clusterRef, String productRef, String unitRef, String termRef, String termNo);
}
