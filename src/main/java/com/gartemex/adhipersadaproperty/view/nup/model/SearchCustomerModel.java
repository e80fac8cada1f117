/*
 * Holds one found customer's ref, name and birth date. SearchCustomerAdapter displays the name and
 * birth date, while the ref is never shown. The birth date is kept as a plain string with no date
 * parsing.
 */
package com.gartemex.adhipersadaproperty.view.nup.model;

/**
 * A customer found by name and birth date.
 */
public class SearchCustomerModel {
    private String memberCustomerRef;
    private String customerName;
    private String birthDate;

    public String getMemberCustomerRef() {
        return memberCustomerRef;
    }

    public void setMemberCustomerRef(String memberCustomerRef) {
        this.memberCustomerRef = memberCustomerRef;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }
}
