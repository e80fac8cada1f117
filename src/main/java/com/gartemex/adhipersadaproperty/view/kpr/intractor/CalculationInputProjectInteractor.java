/*
 * Declares one operation that saves a new calculation user project from string fields.
 */
package com.gartemex.adhipersadaproperty.view.kpr.intractor;

import java.util.Map;

public interface CalculationInputProjectInteractor {
    void saveNewCalcUserProject(Map<String,String> map);
}
