/*
 * Sends a dashboard report generation request through the project Retrofit service and hands the
 * outcome to a ReportProjectAdapter, not an activity. The constructor stores the adapter and
 * service. GenerateDashboardReportSvc logs the request, enqueues the call, and routes either the
 * raw response or the throwable back to the adapter. Nothing is cached, so each call makes a fresh
 * request.
 */
package com.gartemex.adhipersadaproperty.view.report.presenter;

import android.util.Log;

import com.gartemex.adhipersadaproperty.config.ServiceRetrofitProject;
import com.gartemex.adhipersadaproperty.view.report.adapter.ReportProjectAdapter;
import com.gartemex.adhipersadaproperty.view.report.intractor.ReportGenerateInteractor;
import com.gartemex.adhipersadaproperty.view.report.model.ResponGenerateReportModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportGenerateProjectPresenter implements ReportGenerateInteractor {
    private ReportProjectAdapter view;
    private ServiceRetrofitProject service;

    public ReportGenerateProjectPresenter(ReportProjectAdapter view, ServiceRetrofitProject service){
        this.view = view;
        this.service = service;
    }

    @Override
    public void GenerateDashboardReportSvc(String projectCode, final String dbMasterRef, String projectRef, String memberRef, String userRef) {
        // userRef is left out of this log line; every other argument is written.
        Log.i("TAG ", "GenerateDashboardReportSvc "+projectCode+" "+dbMasterRef+" "+projectRef+" "+memberRef);
        // enqueue returns at once, and the result arrives later through the callback below.
        service.getAPI().GenerateDashboardReportSvc(projectCode, dbMasterRef, projectRef, memberRef, userRef)
                .enqueue(new Callback<ResponGenerateReportModel>() {
                    @Override
                    public void onResponse(Call<ResponGenerateReportModel> call, Response<ResponGenerateReportModel> response) {
                        // Retrofit calls onResponse for any HTTP status, so the adapter also gets
                        // error responses and must check them itself.
                        view.showGenerateResults(response);
                    }

                    @Override
                    public void onFailure(Call<ResponGenerateReportModel> call, Throwable t) {
                        view.showGenerateFailure(t);
                    }
                });
    }
}
