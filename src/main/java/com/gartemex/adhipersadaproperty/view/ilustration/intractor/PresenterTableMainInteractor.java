package com.gartemex.adhipersadaproperty.view.ilustration.intractor;

public interface PresenterTableMainInteractor {
    void getUnitMapping(String clusterRef, String dbMasterRef, String productRef, String searchItem);
    void getBlockMapping(String clusterRef, String dbMasterRef, String categoryRef, String productRef, String searchItem, String searchKey);
}
