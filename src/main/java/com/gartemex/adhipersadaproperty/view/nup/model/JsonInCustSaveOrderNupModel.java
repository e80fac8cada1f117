/*
 * Holds the customer fields of a new NUP order as strings. It has setters and no getters, so it is
 * only filled by the caller and read back when the object is serialized. Any field the caller
 * never sets stays null.
 */
package com.gartemex.adhipersadaproperty.view.nup.model;

/**
 * The customer part of saveOrderNUPSvc_v2, sent as the JSON field JSON_IN_CUST; without a
 * customerMemberRef the server registers a new customer.
 */
public class JsonInCustSaveOrderNupModel {
    /**
     * customerMemberRef points to an existing customer. The name, birth date, contact, address and
     * number fields describe the person when that ref is absent.
     */
    private String customerMemberRef;
    private String customerName;
    private String customerBirthDate;
    private String customerNIK;
    private String customerHP;
    private String customerPHONE;
    private String customerEMAIL;
    private String customerADDRESS;
    private String customerNPWP;
    /**
     * The two file codes are plain strings like the other fields; the files they refer to are not
     * carried in this object.
     */
    private String fileCodeKtp;
    private String fileCodeNpwp;

    public void setCustomerMemberRef(String customerMemberRef) {
        this.customerMemberRef = customerMemberRef;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCustomerBirthDate(String customerBirthDate) {
        this.customerBirthDate = customerBirthDate;
    }

    public void setCustomerNIK(String customerNIK) {
        this.customerNIK = customerNIK;
    }

    public void setCustomerHP(String customerHP) {
        this.customerHP = customerHP;
    }

    public void setCustomerPHONE(String customerPHONE) {
        this.customerPHONE = customerPHONE;
    }

    public void setCustomerEMAIL(String customerEMAIL) {
        this.customerEMAIL = customerEMAIL;
    }

    public void setCustomerADDRESS(String customerADDRESS) {
        this.customerADDRESS = customerADDRESS;
    }

    public void setCustomerNPWP(String customerNPWP) {
        this.customerNPWP = customerNPWP;
    }

    public void setFileCodeKtp(String fileCodeKtp) {
        this.fileCodeKtp = fileCodeKtp;
    }

    public void setFileCodeNpwp(String fileCodeNpwp) {
        this.fileCodeNpwp = fileCodeNpwp;
    }
}
