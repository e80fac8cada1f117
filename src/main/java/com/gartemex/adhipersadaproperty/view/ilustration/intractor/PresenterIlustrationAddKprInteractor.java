package com.gartemex.adhipersadaproperty.view.ilustration.intractor;

public interface PresenterIlustrationAddKprInteractor {
    void getKprPayment(String dbMasterRef, String memberRef, String productRef, String projectRef, String searchItem, String searchKey, String unitRef);
}
