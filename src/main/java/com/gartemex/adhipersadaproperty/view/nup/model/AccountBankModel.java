package com.gartemex.adhipersadaproperty.view.nup.model;

/**
 * An account of the project that receives transfers (getProjectAccountBank).
 */
public class AccountBankModel {
    private String bankName;
    private String accName;
    private String accNo;

    public String getBankName() {
        return bankName;
    }

    public String getAccName() {
        return accName;
    }

    public String getAccNo() {
        return accNo;
    }
}
