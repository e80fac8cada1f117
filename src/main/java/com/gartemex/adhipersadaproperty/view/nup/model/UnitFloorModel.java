/*
 * Holds one unit floor's ref and display name. UnitFloorAdapter shows the name in its spinner
 * rows, and the ref is the value that identifies the chosen floor.
 */
package com.gartemex.adhipersadaproperty.view.nup.model;

/**
 * A unit floor of the project's NUP survey (GetLookupSurveyNUPSvc).
 */
public class UnitFloorModel {
    private String surveyUnitFloorRef;
    private String surveyUnitFloorName;

    public String getSurveyUnitFloorRef() {
        return surveyUnitFloorRef;
    }

    public void setSurveyUnitFloorRef(String surveyUnitFloorRef) {
        this.surveyUnitFloorRef = surveyUnitFloorRef;
    }

    public String getSurveyUnitFloorName() {
        return surveyUnitFloorName;
    }

    public void setSurveyUnitFloorName(String surveyUnitFloorName) {
        this.surveyUnitFloorName = surveyUnitFloorName;
    }
}
