package com.gartemex.adhipersadaproperty.view.commision.model;

/**
 * An instalment of the customer's payment schedule of a booking, with what is still owed.
 */
public class CommisionScheduleModel {
    private String dueDate;
    private String tipe;
    private String jumlah;
    private String outstanding;

    public String getDueDate() {
        return dueDate;
    }

    public String getTipe() {
        return tipe;
    }

    public String getJumlah() {
        return jumlah;
    }

    public String getOutstanding() {
        return outstanding;
    }
}
