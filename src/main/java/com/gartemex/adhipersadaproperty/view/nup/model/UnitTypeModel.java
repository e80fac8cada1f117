/*
 * Holds one unit type's ref and display name. UnitTypeAdapter shows the name in its spinner rows,
 * and the ref identifies the chosen type.
 */
package com.gartemex.adhipersadaproperty.view.nup.model;

/**
 * A unit type of the project's NUP survey (GetLookupSurveyNUPSvc).
 */
public class UnitTypeModel {
    private String surveyUnitTypeRef;
    private String surveyUnitTypeName;

    public String getSurveyUnitTypeRef() {
        return surveyUnitTypeRef;
    }

    public void setSurveyUnitTypeRef(String surveyUnitTypeRef) {
        this.surveyUnitTypeRef = surveyUnitTypeRef;
    }

    public String getSurveyUnitTypeName() {
        return surveyUnitTypeName;
    }

    public void setSurveyUnitTypeName(String surveyUnitTypeName) {
        this.surveyUnitTypeName = surveyUnitTypeName;
    }
}
