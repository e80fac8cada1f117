/*
 * Declares requests for a cluster block's unit mapping and for a member's diagram colours.
 */
package com.gartemex.adhipersadaproperty.view.ilustration.intractor;

public interface PresenterUnitMappingInteractor {
    void getUnitMapping(String dbMasterRef, String projectRef, String categoryRef, String clusterRef, String blockName);
    void getDiagramColor(String memberRef);
}
