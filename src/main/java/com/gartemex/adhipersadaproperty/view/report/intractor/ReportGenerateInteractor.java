package com.gartemex.adhipersadaproperty.view.report.intractor;

/**
 * Requests a generated dashboard report for a project within dateFrom to dateTo.
 */
public interface ReportGenerateInteractor {
    void GenerateDashboardReportSvc(String userId, String projectId, String dateFrom, String dateTo, String token);
}
