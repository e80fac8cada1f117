package com.gartemex.adhipersadaproperty.view.report.intractor;

/**
 * Requests a generated dashboard report for one project over a date range.
 */
public interface ReportDetailInteractor {
    void GenerateDashboardReportSvc(String userId,String projectId,String dateFrom,String dateTo,String token);
}
