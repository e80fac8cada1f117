package com.gartemex.adhipersadaproperty.view.report.intractor;

/**
 * Fetches the project-level list of dashboard reports using the session token.
 */
public interface ReportProjectInteractor {
    void GetListDashboardReport(String token);
}
