/*
 * Makes one asynchronous Retrofit call for RegisterQRInteractor. CheckingDocumentProject sends the
 * project and document codes to GenerateDocumentProjectQRCode. Every HTTP answer, error statuses
 * included, is passed untouched to the activity's showScanResults. Only a failed call, such as a
 * network error, goes to showScanFailure.
 */
package com.gartemex.adhipersadaproperty.view.loginregister.presenter;

import com.gartemex.adhipersadaproperty.config.ServiceRetrofitProject;
import com.gartemex.adhipersadaproperty.view.loginregister.intractor.RegisterQRInteractor;
import com.gartemex.adhipersadaproperty.view.loginregister.ui.RegisterCustomerQRActivity;
import com.gartemex.adhipersadaproperty.view.scanQRCode.model.ScanURLModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Checks a scanned booking QR code with the project service and hands the answer to the scanner
 * screen.
 */
public class RegisterQRPresenter implements RegisterQRInteractor {
    private RegisterCustomerQRActivity view;
    private ServiceRetrofitProject service;

    public RegisterQRPresenter(RegisterCustomerQRActivity view, ServiceRetrofitProject service) {
        this.view = view;
        this.service = service;
    }

    @Override
    public void CheckingDocumentProject(String projectCode, String documentCode) {
        // On Android, Retrofit's enqueue runs the call off the main thread and delivers both
        // callbacks on the main thread. That is why the view methods can touch widgets directly.
        service.getAPI().GenerateDocumentProjectQRCode(projectCode, documentCode).enqueue(new Callback<ScanURLModel>() {
            @Override
            public void onResponse(Call<ScanURLModel> call, Response<ScanURLModel> response) {
                view.showScanResults(response);
            }

            @Override
            public void onFailure(Call<ScanURLModel> call, Throwable t) {
                view.showScanFailure(t);
            }
        });
    }
}
