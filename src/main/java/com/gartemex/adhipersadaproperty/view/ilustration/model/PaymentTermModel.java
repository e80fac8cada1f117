/*
 * Holds one payment term's values as plain strings, filled and read through its setters and
 * getters. Every field has both a getter and a setter except priceIncTerm, which can be set but
 * not read back through this class. The class keeps no rule between fields, such as a net price
 * matching price minus discount.
 */
package com.gartemex.adhipersadaproperty.view.ilustration.model;

/**
 * A payment term offered for a unit (getIlustrationPaymentTermDiscRoomSvc's dataList).
 */
public class PaymentTermModel {
    private String termRef;
    /**
     * termRef and termNo are kept apart; the illustration services in this document take both as
     * separate arguments.
     */
    private String termNo;
    private String termName;
    /**
     * discount, downPayment, netPrice and discRoomPrice are strings, so any arithmetic on them
     * needs parsing first, and that parsing can fail on an empty or formatted value.
     */
    private String discount;
    private String downPayment;
    /**
     * Only a setter exists, so this value cannot be read back from the model.
     */
    private String priceIncTerm;
    private String netPrice;
    private String finType;
    private String dpNo;
    private String discRoomPrice;

    public String getTermRef() {
        return termRef;
    }

    public void setTermRef(String termRef) {
        this.termRef = termRef;
    }

    public String getTermNo() {
        return termNo;
    }

    public void setTermNo(String termNo) {
        this.termNo = termNo;
    }

    public String getTermName() {
        return termName;
    }

    public void setTermName(String termName) {
        this.termName = termName;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getDownPayment() {
        return downPayment;
    }

    public void setDownPayment(String downPayment) {
        this.downPayment = downPayment;
    }

    public void setPriceIncTerm(String priceIncTerm) {
        this.priceIncTerm = priceIncTerm;
    }

    public String getNetPrice() {
        return netPrice;
    }

    public void setNetPrice(String netPrice) {
        this.netPrice = netPrice;
    }

    public String getFinType() {
        return finType;
    }

    public void setFinType(String finType) {
        this.finType = finType;
    }

    public String getDpNo() {
        return dpNo;
    }

    public void setDpNo(String dpNo) {
        this.dpNo = dpNo;
    }

    public String getDiscRoomPrice() {
        return discRoomPrice;
    }

    public void setDiscRoomPrice(String discRoomPrice) {
        this.discRoomPrice = discRoomPrice;
    }
}
