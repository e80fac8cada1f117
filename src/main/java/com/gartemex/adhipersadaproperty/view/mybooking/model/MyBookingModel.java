/*
 * Holds one booking row of the member's booking lists, with every value kept as a string,
 * including amounts, dates and reference keys, and exposed through getters only. MyBookingActivity
 * fills a list of these from getListBook and hands that list to MyBookingAdapter.
 */
package com.gartemex.adhipersadaproperty.view.mybooking.model;

/**
 * A booking of the member's lists (getListBookingSvc, getListBookingProjectSvc_v2). isPayment "0" waits for
 * the booking fee; clearDate not "0" is the day the developer verified the payment.
 */
public class MyBookingModel {
    private String bookingCode;
    private String projectName;
    private String clusterName;
    private String blockName;
    private String unitName;
    private String customerName;
    /**
     * A string flag, so it must be compared with equals against "0", not with ==.
     */
    private String isPayment;
    private String clearDate;
    private String bookingDisc;
    /**
     * netPriceAmt, bookingFeeAmt and priceIncVAT are text, so any sum or comparison needs parsing
     * first; MyBookingInfoActivity passes a booking fee through Utils.currencyFormat but shows
     * priceIncVAT as received.
     */
    private String netPriceAmt;
    private String memberCostumerRef;
    /**
     * dbMasterRef, projectRef and a booking ref are the three values that the payment-schedule
     * request in MyBookingInfoActivity takes.
     */
    private String dbMasterRef;
    private String projectRef;
    private String categoryRef;
    private String clusterRef;
    private String productRef;
    private String unitRef;
    private String termRef;
    private String termNo;
    private String bookingRef;
    private String projectBookingRef;
    private String linkDownload;
    private String linkPdf;
    private String linkOR;
    private String linkDownloadOR;
    /**
     * bookingDate is text too; nothing here parses it, so its format is whatever the list answer
     * holds.
     */
    private String bookingDate;
    private String bookingFeeAmt;
    private String priceIncVAT;
    private String termName;

    public String getBookingCode() {
        return bookingCode;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getClusterName() {
        return clusterName;
    }

    public String getBlockName() {
        return blockName;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getIsPayment() {
        return isPayment;
    }

    public String getClearDate() {
        return clearDate;
    }

    public String getBookingDisc() {
        return bookingDisc;
    }

    public String getNetPriceAmt() {
        return netPriceAmt;
    }

    public String getMemberCostumerRef() {
        return memberCostumerRef;
    }

    public String getDbMasterRef() {
        return dbMasterRef;
    }

    public String getProjectRef() {
        return projectRef;
    }

    public String getCategoryRef() {
        return categoryRef;
    }

    public String getClusterRef() {
        return clusterRef;
    }

    public String getProductRef() {
        return productRef;
    }

    public String getUnitRef() {
        return unitRef;
    }

    public String getTermRef() {
        return termRef;
    }

    public String getTermNo() {
        return termNo;
    }

    public String getBookingRef() {
        return bookingRef;
    }

    public String getProjectBookingRef() {
        return projectBookingRef;
    }

    public String getLinkDownload() {
        return linkDownload;
    }

    public String getLinkPdf() {
        return linkPdf;
    }

    public String getLinkOR() {
        return linkOR;
    }

    public String getLinkDownloadOR() {
        return linkDownloadOR;
    }

    public String getBookingDate() {
        return bookingDate;
    }

    public String getBookingFeeAmt() {
        return bookingFeeAmt;
    }

    public String getPriceIncVAT() {
        return priceIncVAT;
    }

    public String getTermName() {
        return termName;
    }
}
