/*
 * Holds one saved payment term with getters only. calcUserProjectRef links it back to its
 * calculation project. The term name, installment type, cluster and product are carried as the
 * Strings received, with no parsing.
 */
package com.gartemex.adhipersadaproperty.view.kpr.model;

/**
 * A payment term saved in a calculation project (getListTemplateProjectSvc).
 */
public class TemplateModel {
    private String calcUserProjectRef;
    private String calcPayTermRef;
    private String payTermName;
    private String installmentType;
    private String cluster;
    private String product;

    public String getCalcUserProjectRef() {
        return calcUserProjectRef;
    }

    public String getCalcPayTermRef() {
        return calcPayTermRef;
    }

    public String getPayTermName() {
        return payTermName;
    }

    public String getInstallmentType() {
        return installmentType;
    }

    public String getCluster() {
        return cluster;
    }

    public String getProduct() {
        return product;
    }
}
