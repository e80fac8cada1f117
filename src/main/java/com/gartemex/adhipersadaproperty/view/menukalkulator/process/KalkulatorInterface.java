/*
 * Callbacks for one calculation: a result model on success, or a message to show on failure.
 */
package com.gartemex.adhipersadaproperty.view.menukalkulator.process;

import com.gartemex.adhipersadaproperty.view.menukalkulator.model.ResultKalkulatorModel;

public interface KalkulatorInterface {
    void onSuccesKalkulator(ResultKalkulatorModel results);
    void onFailedKalkulator(String message);
}
