/*
 * The class holds no fields or methods, so an instance carries no data.
 */
package com.gartemex.adhipersadaproperty.view.report.model;

public class CheckAvailableReportModel {
}
