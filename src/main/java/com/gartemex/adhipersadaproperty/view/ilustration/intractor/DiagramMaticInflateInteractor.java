/*
 * Declares a block-mapping request filtered by project, category, cluster, product and block name.
 */
package com.gartemex.adhipersadaproperty.view.ilustration.intractor;

public interface DiagramMaticInflateInteractor {
    void getBlockMapping(String dbMasterRef, String projectRef, String categoryRef, String clusterRef, String productRef, String blockName);
}
