/*
 * Sends the bank transfer screen's three requests through the ServiceRetrofit API and hands each
 * raw Response, or the Throwable on failure, to a matching pair of methods on
 * NupBankTransferActivity. Each call is enqueued, so the method returns at once and the screen
 * hears the result later through the callback. The presenter keeps no state beyond the screen and
 * service it was built with, and it leaves checking status codes and bodies to the screen.
 */
package com.gartemex.adhipersadaproperty.view.nup.presenter;

import com.gartemex.adhipersadaproperty.config.ServiceRetrofit;
import com.gartemex.adhipersadaproperty.view.booking.model.SaveBookingModel;
import com.gartemex.adhipersadaproperty.view.nup.intractor.NupBankTransferInteractor;
import com.gartemex.adhipersadaproperty.view.nup.model.AccountBankModel;
import com.gartemex.adhipersadaproperty.view.nup.model.BankModel;
import com.gartemex.adhipersadaproperty.view.nup.ui.NupBankTransferActivity;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The bank transfer screen's calls: the banks, the project's accounts and the payment, each answer
 * or error handed back to the screen.
 */
public class NupBankTransferPresenter implements NupBankTransferInteractor {
    /**
     * The concrete activity type is held here, not an interface, so this presenter can only report
     * to NupBankTransferActivity.
     */
    private NupBankTransferActivity view;
    private ServiceRetrofit service;

    public NupBankTransferPresenter(NupBankTransferActivity view, ServiceRetrofit service) {
        this.view = view;
        this.service = service;
    }

    @Override
    public void getListBankSvc() {
        service.getAPI().getListBankSvc().enqueue(new Callback<ArrayList<BankModel>>() {
            @Override
            public void onResponse(Call<ArrayList<BankModel>> call, Response<ArrayList<BankModel>> response) {
                // The whole Response is passed on, including non-2xx answers. Retrofit delivers
                // those here rather than to onFailure, so the screen must check them itself.
                view.showListBankResults(response);
            }

            @Override
            public void onFailure(Call<ArrayList<BankModel>> call, Throwable t) {
                // Retrofit calls onFailure for network errors and for bodies that could not be
                // converted into a BankModel list.
                view.showListBankFailure(t);
            }
        });
    }

    /** Called with the order's dbMasterRef and projectRef. */
    @Override
    public void getProjectAccountBank(String projectId, String idBank) {
        service.getAPI().getProjectAccountBank(projectId, idBank).enqueue(new Callback<ArrayList<AccountBankModel>>() {
            @Override
            public void onResponse(Call<ArrayList<AccountBankModel>> call, Response<ArrayList<AccountBankModel>> response) {
                view.showListProjectAccountBankResults(response);
            }

            @Override
            public void onFailure(Call<ArrayList<AccountBankModel>> call, Throwable t) {
                view.showListProjectAccountBankFailure(t);
            }
        });
    }

    @Override
    public void savePaymentBankTransferSvc(Map<String, String> jsonInSavePaymentBankTranfer) {
        // Each entry of the map is sent as one request field. The answer is read as a
        // SaveBookingModel and reported through the screen's save-NUP methods.
        service.getAPI().savePaymentBankTransferSvc(jsonInSavePaymentBankTranfer).enqueue(new Callback<SaveBookingModel>() {
            @Override
            public void onResponse(Call<SaveBookingModel> call, Response<SaveBookingModel> response) {
                view.showSaveNupResults(response);
            }

            @Override
            public void onFailure(Call<SaveBookingModel> call, Throwable t) {
                view.showSaveNupFailure(t);
            }
        });
    }
}
