package com.gartemex.adhipersadaproperty.view.report.intractor;

/**
 * Fetches the project-level list of dashboard reports using the member reference.
 */
public interface ReportProjectInteractor {
    void GetListDashboardReport(String memberRef);
}
