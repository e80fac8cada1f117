package com.gartemex.adhipersadaproperty.view.ilustration.intractor;

public interface PresenterIlustrationCategoryInteractor {
    void getListCategory(String clusterRef, String dbMasterRef);
}
