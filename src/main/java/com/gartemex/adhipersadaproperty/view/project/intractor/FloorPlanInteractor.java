package com.gartemex.adhipersadaproperty.view.project.intractor;

/**
 * Contract for fetching the status of the unit chosen on a floor plan, sent as one JSON string
 * together with the unit and product references.
 */
public interface FloorPlanInteractor {
  void getUnitStatusSVC(String jsonIn, String unitRef, String productRef);
}
