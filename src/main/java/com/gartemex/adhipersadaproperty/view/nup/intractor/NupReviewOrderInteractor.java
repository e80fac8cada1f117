/*
 * Declares a single operation that saves a NUP order from an order model and a customer model
 * together.
 */
package com.gartemex.adhipersadaproperty.view.nup.intractor;

import com.gartemex.adhipersadaproperty.view.nup.model.JsonInCustSaveOrderNupModel;
import com.gartemex.adhipersadaproperty.view.nup.model.JsonInSaveOrderNupModel;

public interface NupReviewOrderInteractor {
    void saveOrderNup_v2(JsonInSaveOrderNupModel orderNupModel,JsonInCustSaveOrderNupModel customerNupModel);
}
