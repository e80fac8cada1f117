package com.gartemex.adhipersadaproperty.view.ilustration.intractor;

import com.gartemex.adhipersadaproperty.view.ilustration.model.GenerateClusterInfoParam;

public interface IlustrationProductInteractor {
    void getIlustration(String clusterRef, String dbMasterRef, String categoryRef, String searchItem, String searchKey);
    void getClusterInfo(GenerateClusterInfoParam param);
}
