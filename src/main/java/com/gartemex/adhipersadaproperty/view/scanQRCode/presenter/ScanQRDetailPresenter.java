/*
 * Checks a scanned document number against a project through the project Retrofit service and
 * reports the outcome to ScanQRDetailActivity. The call is enqueued, and the raw Response or the
 * Throwable is passed straight to the activity without being inspected.
 */
package com.gartemex.adhipersadaproperty.view.scanQRCode.presenter;

import com.gartemex.adhipersadaproperty.config.ServiceRetrofitProject;
import com.gartemex.adhipersadaproperty.view.scanQRCode.intractor.ScanQRDetailInteractor;
import com.gartemex.adhipersadaproperty.view.scanQRCode.model.ScanQRModel;
import com.gartemex.adhipersadaproperty.view.scanQRCode.ui.ScanQRDetailActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScanQRDetailPresenter implements ScanQRDetailInteractor {
    private ScanQRDetailActivity view;
    private ServiceRetrofitProject service;

    public ScanQRDetailPresenter(ScanQRDetailActivity view, ServiceRetrofitProject service) {
        this.view = view;
        this.service = service;
    }

    @Override
    public void CheckingDocumentProject(String projectCode, String documentNo) {
        // No member reference is passed here, unlike the report calls.
        service.getAPI().CheckingDocumentProject(projectCode, documentNo)
                .enqueue(new Callback<ScanQRModel>() {
                    @Override
                    public void onResponse(Call<ScanQRModel> call, Response<ScanQRModel> response) {
                        // Non-2xx replies land here too, because Retrofit uses onResponse for
                        // every HTTP status, so the activity must test the response.
                        view.showScanResults(response);

                    }

                    @Override
                    public void onFailure(Call<ScanQRModel> call, Throwable t) {
                        // Reached when no usable HTTP response arrives, such as on a network error
                        // or a body that fails to convert.
                        view.showScanFailure(t);

                    }
                });
    }
}
