package com.gartemex.adhipersadaproperty.view.ilustration.intractor;

import com.gartemex.adhipersadaproperty.view.ilustration.model.GenerateKalkulatorKPRParam;

public interface PresenterIlustrationPaymentInteractor {
    void getPayment(String dbMasterRef, String projectRef, String memberRef, String termRef, String unitRef, String productRef, String paymentRef, String paymentType, String rateMemberRef);
    void getPaymentKpr(GenerateKalkulatorKPRParam param);

}
