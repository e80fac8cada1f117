package com.gartemex.adhipersadaproperty.view.nup.model;

/**
 * A bank a transfer can be sent from (getListBankSvc); ref "0" is the "no bank chosen" entry.
 */
public class BankModel {
    private String bankRef;
    private String bankName;

    public String getBankRef() {
        return bankRef;
    }

    public String getBankName() {
        return bankName;
    }
}
