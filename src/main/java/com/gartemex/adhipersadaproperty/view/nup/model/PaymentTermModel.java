/*
 * Holds one payment term's ref and display name. PaymentTypeAdapter shows the name in its spinner
 * rows, and the ref is the value that identifies the chosen term.
 */
package com.gartemex.adhipersadaproperty.view.nup.model;

/**
 * A payment term of the project's NUP survey (GetLookupSurveyNUPSvc).
 */
public class PaymentTermModel {
    private String surveyPaymentTermRef;
    private String surveyPaymentTermName;

    public String getSurveyPaymentTermRef() {
        return surveyPaymentTermRef;
    }

    public void setSurveyPaymentTermRef(String surveyPaymentTermRef) {
        this.surveyPaymentTermRef = surveyPaymentTermRef;
    }

    public String getSurveyPaymentTermName() {
        return surveyPaymentTermName;
    }

    public void setSurveyPaymentTermName(String surveyPaymentTermName) {
        this.surveyPaymentTermName = surveyPaymentTermName;
    }
}
