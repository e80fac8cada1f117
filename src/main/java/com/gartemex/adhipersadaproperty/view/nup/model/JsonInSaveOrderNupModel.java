/*
 * Holds the order fields of a new NUP order, all as strings: the project refs, the agent, the
 * quantity, four survey refs and the amount. It has setters and no getters, so it is only filled
 * and then serialized.
 */
package com.gartemex.adhipersadaproperty.view.nup.model;

/**
 * The order part of saveOrderNUPSvc_v2, sent as the JSON field JSON_IN (Gson names = field names).
 */
public class JsonInSaveOrderNupModel {
    private String projectCode;
    private String dbMasterRef;
    private String projectRef;
    private String agentMemberRef;
    /**
     * NUPQty keeps its capital letters because the field name is the JSON key, so renaming the
     * field would change the key that is sent.
     */
    private String NUPQty;
    private String surveyUnitTypeRef;
    private String surveyPaymentTermRef;
    private String surveyUnitViewRef;
    private String surveyUnitFloorRef;
    /**
     * nupAmt is a string, so any number formatting is up to the caller before it is set.
     */
    private String nupAmt;

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public void setDbMasterRef(String dbMasterRef) {
        this.dbMasterRef = dbMasterRef;
    }

    public void setProjectRef(String projectRef) {
        this.projectRef = projectRef;
    }

    public void setAgentMemberRef(String agentMemberRef) {
        this.agentMemberRef = agentMemberRef;
    }

    public void setNUPQty(String NUPQty) {
        this.NUPQty = NUPQty;
    }

    public void setSurveyUnitTypeRef(String surveyUnitTypeRef) {
        this.surveyUnitTypeRef = surveyUnitTypeRef;
    }

    public void setSurveyPaymentTermRef(String surveyPaymentTermRef) {
        this.surveyPaymentTermRef = surveyPaymentTermRef;
    }

    public void setSurveyUnitViewRef(String surveyUnitViewRef) {
        this.surveyUnitViewRef = surveyUnitViewRef;
    }

    public void setSurveyUnitFloorRef(String surveyUnitFloorRef) {
        this.surveyUnitFloorRef = surveyUnitFloorRef;
    }

    public void setNupAmt(String nupAmt) {
        this.nupAmt = nupAmt;
    }
}
