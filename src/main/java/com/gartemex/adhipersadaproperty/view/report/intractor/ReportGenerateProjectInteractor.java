/*
 * Declares report generation for a project, plus a hook for dropping live subscriptions.
 */
package com.gartemex.adhipersadaproperty.view.report.intractor;

public interface ReportGenerateProjectInteractor {
    void rxUnSubscribe();
    void GenerateDashboardReportSvc(String projectCode, String dbMasterRef, String projectRef, String memberRef, String userRef);
}
