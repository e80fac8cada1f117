package com.gartemex.adhipersadaproperty.view.ilustration.model;

/**
 * One row of a payment schedule: what is paid, when, and how much.
 */
public class PaymentModel {
    private String schedule;
    private String dueDate;
    private String amount;

    public String getSchedule() {
        return schedule;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
