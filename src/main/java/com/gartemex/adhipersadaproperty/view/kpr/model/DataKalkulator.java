/*
 * Holds one bank's offer with getters only, so code that reads it cannot change it. Every value,
 * including the rates and the installment, is kept as the String it arrived as. Callers display
 * these values directly and must parse them before doing any arithmetic.
 */
package com.gartemex.adhipersadaproperty.view.kpr.model;

/**
 * A bank's KPR offer for the loan of a payment illustration: its rates and monthly installments.
 */
public class DataKalkulator {
    private String bankName;
    private String interest;
    private String fixYear;
    private String installment;
    private String floatInterest;
    private String floatStr;
    private String term;
    private String status;

    public String getBankName() {
        return bankName;
    }

    public String getInterest() {
        return interest;
    }

    public String getFixYear() {
        return fixYear;
    }

    public String getInstallment() {
        return installment;
    }

    public String getFloatInterest() {
        return floatInterest;
    }

    public String getFloatStr() {
        return floatStr;
    }

    public String getTerm() {
        return term;
    }

    public String getStatus() {
        return status;
    }
}
