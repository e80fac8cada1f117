package com.gartemex.adhipersadaproperty.view.project.model;

/**
 * A location the project list can be narrowed to.
 */
public class LocationModel {
    private String locationRef;
    private String locationName;

    public String getLocationRef() {
        return locationRef;
    }

    public String getLocationName() {
        return locationName;
    }
}
