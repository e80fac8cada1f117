/*
 * Holds six string fields for one agency company, with a getter and setter for each and no other
 * logic. Fields are null until set, and the setters store values unchanged.
 */
package com.gartemex.adhipersadaproperty.view.loginregister.model;

/**
 * One agency company of getListAgencyCompanySvc, as the company suggestions show it.
 */
public class CompanyModel {
    private String agencyCompanyRef;
    private String companyName;
    private String principleName;
    /**
     * The mobile and phone numbers are kept as plain strings, and nothing here checks or formats
     * them.
     */
    private String companyHP;
    private String companyPhone;
    private String address;

    public String getAgencyCompanyRef() {
        return agencyCompanyRef;
    }

    public void setAgencyCompanyRef(String agencyCompanyRef) {
        this.agencyCompanyRef = agencyCompanyRef;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getPrincipleName() {
        return principleName;
    }

    public void setPrincipleName(String principleName) {
        this.principleName = principleName;
    }

    public String getCompanyHP() {
        return companyHP;
    }

    public void setCompanyHP(String companyHP) {
        this.companyHP = companyHP;
    }

    public String getCompanyPhone() {
        return companyPhone;
    }

    public void setCompanyPhone(String companyPhone) {
        this.companyPhone = companyPhone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
