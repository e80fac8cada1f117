/*
 * Requests a unit's KPR payment illustration for one term and hands the outcome to
 * IlustrationAddKPRActivity. getKprPayment enqueues the call with its seven refs. It forwards the
 * raw Response to showKprResults, or the Throwable to showPaymentFailure. No status or body check
 * happens here, so the activity must handle unsuccessful answers and null bodies itself.
 */
package com.gartemex.adhipersadaproperty.view.ilustration.presenter;

import com.gartemex.adhipersadaproperty.config.ServiceRetrofit;
import com.gartemex.adhipersadaproperty.view.ilustration.intractor.PresenterIlustrationAddKprInteractor;
import com.gartemex.adhipersadaproperty.view.ilustration.model.StatusIlustrationAddKprModel;
import com.gartemex.adhipersadaproperty.view.ilustration.ui.IlustrationAddKPRActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads a unit's KPR payment illustration for a term (schedule and the banks' offers) for
 * IlustrationAddKPRActivity.
 */
public class IlustrationAddKprPresenter implements PresenterIlustrationAddKprInteractor {
    /**
     * Set in the constructor and called from the network callbacks, so the activity must be able
     * to take results whenever a call completes.
     */
    private IlustrationAddKPRActivity view;
    private ServiceRetrofit service;

    public IlustrationAddKprPresenter(IlustrationAddKPRActivity view, ServiceRetrofit service) {
        this.view = view;
        this.service = service;
    }

    @Override
    public void getKprPayment(String dbMasterRef, String projectRef, String clusterRef, String productRef, String unitRef,
                              String termRef, String termNo) {
        // Arguments are passed in exactly the order received, so callers must keep that order.
        service.getAPI().getIlustrationAddKpr(dbMasterRef, projectRef, clusterRef, productRef, unitRef, termRef, termNo)
                .enqueue(new Callback<StatusIlustrationAddKprModel>() {
                    @Override
                    public void onResponse(Call<StatusIlustrationAddKprModel> call, Response<StatusIlustrationAddKprModel> response) {
                        // Passed on unchecked, including non-success answers whose body is null.
                        view.showKprResults(response);
                    }

                    @Override
                    public void onFailure(Call<StatusIlustrationAddKprModel> call, Throwable t) {
                        view.showPaymentFailure(t);
                    }
                });
    }
}
