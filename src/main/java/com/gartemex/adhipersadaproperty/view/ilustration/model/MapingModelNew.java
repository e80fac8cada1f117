package com.gartemex.adhipersadaproperty.view.ilustration.model;

/**
 * A block's entry of the unit mapping (getListUnitMapingSvc): its unit counts.
 */
public class MapingModelNew extends ListCountModel {
}
