package com.gartemex.adhipersadaproperty.view.kpr.model;

/**
 * One payment of a unit's payment illustration: what is paid, when, and how much.
 */
public class DataSchedule {
    private String schedule;
    private String dueDate;
    private String amount;

    public String getSchedule() {
        return schedule;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getAmount() {
        return amount;
    }
}
