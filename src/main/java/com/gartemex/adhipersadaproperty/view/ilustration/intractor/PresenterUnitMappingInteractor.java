package com.gartemex.adhipersadaproperty.view.ilustration.intractor;

public interface PresenterUnitMappingInteractor {
    void getUnitMapping(String clusterRef, String dbMasterRef, String productRef, String searchItem, String searchKey);
    void getDiagramColor(String searchKey);
}
