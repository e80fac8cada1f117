package com.gartemex.adhipersadaproperty.view.report.model;

/**
 * Answer of GenerateDashboardReportSvc: status 200 with the report's summary, else why not.
 */
public class ResponGenerateReportModel {
    public int status;
    public String message;
}
