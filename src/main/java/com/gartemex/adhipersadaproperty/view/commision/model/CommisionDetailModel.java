/*
 * One commission payment of a booking: its schedule, gross amount, the PPh and PPN taxes, and the
 * net amount paid.
 */
package com.gartemex.adhipersadaproperty.view.commision.model;

/**
 * A commission payment of a booking: its amount, the taxes on it and what is paid.
 */
public class CommisionDetailModel {
    private String payOrderCode;
    private String comPayNo;
    private String schedDate;
    /**
     * Amounts and dates are all strings, so any arithmetic or formatting is left to the code that
     * reads them.
     */
    private String comAmt;
    private String pphAmt;
    private String ppnAmt;
    private String netPaidAmt;
    private String paidDate;

    public String getPayOrderCode() {
        return payOrderCode;
    }

    public String getComPayNo() {
        return comPayNo;
    }

    public String getSchedDate() {
        return schedDate;
    }

    public String getComAmt() {
        return comAmt;
    }

    public String getPphAmt() {
        return pphAmt;
    }

    public String getPpnAmt() {
        return ppnAmt;
    }

    public String getNetPaidAmt() {
        return netPaidAmt;
    }

    public String getPaidDate() {
        return paidDate;
    }
}
