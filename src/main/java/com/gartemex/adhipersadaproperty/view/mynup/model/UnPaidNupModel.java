/*
 * Holds one unpaid NUP order as plain strings, amounts and dates included, with a getter and a
 * setter for each field. PaidModel extends it with the NUP number and document links, so both
 * lists share these fields. UnPaidAdapter shows only the order code, customer name, project name,
 * buying date and total.
 */
package com.gartemex.adhipersadaproperty.view.mynup.model;

/**
 * A row of the member's unpaid NUP orders (getUnpaidNUPForProjectSvc).
 */
public class UnPaidNupModel {
    /**
     * dbMasterRef and projectRef are reference keys kept as strings, as in the booking model.
     */
    private String dbMasterRef;
    private String projectRef;
    private String nupOrderCode;
    private String buyDate;
    private String paymentTypeName;
    /**
     * qty, ppAmt and totalAmt are text, so any arithmetic needs parsing; UnPaidAdapter only
     * formats totalAmt with Utils.currencyFormat behind an Rp prefix.
     */
    private String qty;
    private String ppAmt;
    private String totalAmt;
    private String nupOrderDetailRef;
    /**
     * nupOrderStatus is free text here; nothing in this class checks its value.
     */
    private String nupOrderStatus;
    private String customerName;
    private String projectName;
    /**
     * nupOrderRef and nupOrderDetailRef are separate keys; the setters let a caller build or
     * change a row by hand.
     */
    private String nupOrderRef;

    public String getDbMasterRef() {
        return dbMasterRef;
    }

    public void setDbMasterRef(String dbMasterRef) {
        this.dbMasterRef = dbMasterRef;
    }

    public String getProjectRef() {
        return projectRef;
    }

    public void setProjectRef(String projectRef) {
        this.projectRef = projectRef;
    }

    public String getNupOrderCode() {
        return nupOrderCode;
    }

    public void setNupOrderCode(String nupOrderCode) {
        this.nupOrderCode = nupOrderCode;
    }

    public String getBuyDate() {
        return buyDate;
    }

    public void setBuyDate(String buyDate) {
        this.buyDate = buyDate;
    }

    public String getPaymentTypeName() {
        return paymentTypeName;
    }

    public void setPaymentTypeName(String paymentTypeName) {
        this.paymentTypeName = paymentTypeName;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getPpAmt() {
        return ppAmt;
    }

    public void setPpAmt(String ppAmt) {
        this.ppAmt = ppAmt;
    }

    public String getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }

    public String getNupOrderDetailRef() {
        return nupOrderDetailRef;
    }

    public void setNupOrderDetailRef(String nupOrderDetailRef) {
        this.nupOrderDetailRef = nupOrderDetailRef;
    }

    public String getNupOrderStatus() {
        return nupOrderStatus;
    }

    public void setNupOrderStatus(String nupOrderStatus) {
        this.nupOrderStatus = nupOrderStatus;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getNupOrderRef() {
        return nupOrderRef;
    }

    public void setNupOrderRef(String nupOrderRef) {
        this.nupOrderRef = nupOrderRef;
    }
}
