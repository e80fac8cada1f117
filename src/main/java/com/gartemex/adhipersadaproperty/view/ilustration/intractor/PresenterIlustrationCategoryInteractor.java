/*
 * Declares one request that lists a project's categories.
 */
package com.gartemex.adhipersadaproperty.view.ilustration.intractor;

public interface PresenterIlustrationCategoryInteractor {
    void getListCategory(String dbMasterRef, String projectRef);
}
