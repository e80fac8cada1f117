package com.gartemex.adhipersadaproperty.view.kpr.model;

/**
 * One payment of a unit's KPR payment illustration: what is paid, when, and how much.
 */
public class DataSchedule2 extends DataSchedule {
}
