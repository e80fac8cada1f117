package com.gartemex.adhipersadaproperty.view.report.intractor;

/**
 * Requests a generated dashboard report for one project.
 */
public interface ReportDetailInteractor {
    void GenerateDashboardReportSvc(String projectCode,String dbMasterRef,String projectRef,String memberRef,String userRef);
}
