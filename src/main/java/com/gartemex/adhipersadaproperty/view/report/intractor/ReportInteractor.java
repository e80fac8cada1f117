package com.gartemex.adhipersadaproperty.view.report.intractor;

/**
 * Fetches the list of available dashboard reports using only the member reference.
 */
public interface ReportInteractor {
    void GetListDashboardReport(String memberRef);
}
