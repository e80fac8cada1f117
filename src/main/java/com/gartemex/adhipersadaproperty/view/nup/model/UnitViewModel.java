/*
 * Holds one unit view's ref and display name. UnitViewAdapter shows the name in its spinner rows,
 * and the ref identifies the chosen view.
 */
package com.gartemex.adhipersadaproperty.view.nup.model;

/**
 * A unit view of the project's NUP survey (GetLookupSurveyNUPSvc).
 */
public class UnitViewModel {
    private String surveyUnitViewRef;
    private String surveyUnitViewName;

    public String getSurveyUnitViewRef() {
        return surveyUnitViewRef;
    }

    public void setSurveyUnitViewRef(String surveyUnitViewRef) {
        this.surveyUnitViewRef = surveyUnitViewRef;
    }

    public String getSurveyUnitViewName() {
        return surveyUnitViewName;
    }

    public void setSurveyUnitViewName(String surveyUnitViewName) {
        this.surveyUnitViewName = surveyUnitViewName;
    }
}
