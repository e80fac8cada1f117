/*
 * Declares two payment requests. One takes unit, term, term number, room-price discount and member
 * refs; the other takes a single KPR calculator parameter object.
 */
package com.gartemex.adhipersadaproperty.view.ilustration.intractor;

import com.gartemex.adhipersadaproperty.view.ilustration.model.GenerateKalkulatorKPRParam;

public interface PresenterIlustrationPaymentInteractor {
    void getPayment(String dbMasterRef, String projectRef, String clusterRef, String productRef, String unitRef, String termRef, String termNo, String discRoomPrice, String memberRef);
    void getPaymentKpr(GenerateKalkulatorKPRParam param);

}
