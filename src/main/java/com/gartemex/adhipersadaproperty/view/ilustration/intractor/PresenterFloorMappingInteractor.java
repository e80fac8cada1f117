/*
 * Declares one block-mapping request by cluster, product and unit, plus a search item and key.
 */
package com.gartemex.adhipersadaproperty.view.ilustration.intractor;

public interface PresenterFloorMappingInteractor {
    void getBlockMapping(String clusterRef,String dbMasterRef,String productRef,String searchItem,String searchKey,String unitRef);
}
