/*
 * Fetches the list of dashboard reports for a member ref through the project Retrofit service and
 * hands every outcome back to ReportProjectActivity. An HTTP answer with any status goes to
 * showListReportResults, and a transport or parse failure goes to showListReportFailure. The call
 * is queued, so both callbacks run after GetListDashboardReport has returned.
 */
package com.gartemex.adhipersadaproperty.view.report.presenter;

import com.gartemex.adhipersadaproperty.config.ServiceRetrofitProject;
import com.gartemex.adhipersadaproperty.view.report.intractor.ReportProjectInteractor;
import com.gartemex.adhipersadaproperty.view.report.model.ReportModel;
import com.gartemex.adhipersadaproperty.view.report.ui.ReportProjectActivity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the member's dashboard reports for the report screen.
 */
public class ReportProjectPresenter implements ReportProjectInteractor {
    private ReportProjectActivity view;
    private ServiceRetrofitProject service;

    public ReportProjectPresenter(ReportProjectActivity view, ServiceRetrofitProject service) {
        this.view = view;
        this.service = service;
    }

    @Override
    public void GetListDashboardReport(String memberRef) {
        // Nothing is kept here; the activity decides what a null or empty body means.
        service.getAPI().GetListDashboardReport(memberRef).enqueue(new Callback<ArrayList<ReportModel>>() {
            @Override
            public void onResponse(Call<ArrayList<ReportModel>> call, Response<ArrayList<ReportModel>> response) {
                view.showListReportResults(response);
            }

            @Override
            public void onFailure(Call<ArrayList<ReportModel>> call, Throwable t) {
                view.showListReportFailure(t);
            }
        });
    }
}
