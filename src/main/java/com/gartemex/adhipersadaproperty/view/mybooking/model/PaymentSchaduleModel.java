/*
 * Holds one schedule line as four strings (type, due date, amount and outstanding) with getters
 * only; MyBookingInfoActivity passes a list of these to ListPaymentScheduleAdapter.
 */
package com.gartemex.adhipersadaproperty.view.mybooking.model;

/**
 * One line of a booking's payment schedule (getListPaymentScheduleSvc).
 */
public class PaymentSchaduleModel {
    private String type;
    private String dueDate;
    private String amount;
    private String outstanding;

    public String getType() {
        return type;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getAmount() {
        return amount;
    }

    public String getOutstanding() {
        return outstanding;
    }
}
