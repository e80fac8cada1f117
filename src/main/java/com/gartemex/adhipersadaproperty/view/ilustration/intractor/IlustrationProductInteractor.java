/*
 * Declares requests for a cluster's illustration items, filtered by keyword and product, and for
 * cluster info.
 */
package com.gartemex.adhipersadaproperty.view.ilustration.intractor;

import com.gartemex.adhipersadaproperty.view.ilustration.model.GenerateClusterInfoParam;

public interface IlustrationProductInteractor {
    void getIlustration(String dbMasterRef, String projectRef, String clusterRef, String keyword, String productRef);
    void getClusterInfo(GenerateClusterInfoParam param);
}
