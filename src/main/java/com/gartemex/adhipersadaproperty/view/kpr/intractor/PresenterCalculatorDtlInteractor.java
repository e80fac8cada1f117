/*
 * Declares one request for the templates of a member's calculation user project.
 */
package com.gartemex.adhipersadaproperty.view.kpr.intractor;

public interface PresenterCalculatorDtlInteractor {
    void getListTemplate(String memberRef, String calcUserProjectRef);
}
