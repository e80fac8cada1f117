package com.gartemex.adhipersadaproperty.view.kpr.model;

/**
 * One of the member's calculation projects (getListCalcUserProject).
 */
public class CalculationModel {
    private String calcUserProjectRef;
    private String project;

    public String getCalcUserProjectRef() {
        return calcUserProjectRef;
    }

    public String getProject() {
        return project;
    }
}
