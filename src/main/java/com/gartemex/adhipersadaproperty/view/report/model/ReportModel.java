package com.gartemex.adhipersadaproperty.view.report.model;

/**
 * A dashboard report the member may generate, and the project it covers.
 */
public class ReportModel {
    public String reportRef, reportName, dbMasterRef, projectRef, projectName;
}
