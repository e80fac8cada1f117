/*
 * Declares one request for the calculation list of a given member reference.
 */
package com.gartemex.adhipersadaproperty.view.kpr.intractor;

public interface PresenterCalculationInteractor {
    void getListCal(String memberRef);
}
