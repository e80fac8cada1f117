/*
 * Declares a unit-mapping request by category and cluster, and a block-mapping request that also
 * takes product and member refs.
 */
package com.gartemex.adhipersadaproperty.view.ilustration.intractor;

public interface PresenterTableMainInteractor {
    void getUnitMapping(String dbMasterRef, String projectRef, String categoryRef, String clusterRef);
    void getBlockMapping(String dbMasterRef, String projectRef, String categoryRef, String clusterRef, String productRefParam, String memberRef);
}
