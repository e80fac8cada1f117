package com.gartemex.adhipersadaproperty.view.report.intractor;

/**
 * Requests a generated dashboard report for a project.
 */
public interface ReportGenerateInteractor {
    void GenerateDashboardReportSvc(String projectCode, String dbMasterRef, String projectRef, String memberRef, String userRef);
}
