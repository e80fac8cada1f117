/*
 * Runs one asynchronous save per call. Each call serializes the order and customer models with
 * Utils.modelToJson, passes the two strings to the API interface of the injected ServiceRetrofit,
 * and enqueues the call, so the method returns before the server answers. The activity given at
 * construction gets exactly one callback per call, and the presenter reads nothing from the answer
 * itself.
 */
package com.gartemex.adhipersadaproperty.view.nup.presenter;

import com.gartemex.adhipersadaproperty.config.ServiceRetrofit;
import com.gartemex.adhipersadaproperty.helper.Utils;
import com.gartemex.adhipersadaproperty.view.nup.intractor.NupReviewOrderInteractor;
import com.gartemex.adhipersadaproperty.view.nup.model.JsonInCustSaveOrderNupModel;
import com.gartemex.adhipersadaproperty.view.nup.model.JsonInSaveOrderNupModel;
import com.gartemex.adhipersadaproperty.view.nup.model.ResponeModelOrderNup;
import com.gartemex.adhipersadaproperty.view.nup.ui.NupReviewOrderActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Saves the reviewed NUP order: both models as JSON to saveOrderNUPSvc_v2, the raw answer or the
 * error back to the review screen.
 */
public class NupReviewOrderPresenter implements NupReviewOrderInteractor {
    /**
     * The screen both callbacks report to. It is set once in the constructor and kept for the
     * presenter's lifetime.
     */
    private NupReviewOrderActivity view;
    private ServiceRetrofit service;

    public NupReviewOrderPresenter(NupReviewOrderActivity view, ServiceRetrofit service) {
        this.view = view;
        this.service = service;
    }

    @Override
    public void saveOrderNup_v2(JsonInSaveOrderNupModel orderNupModel, JsonInCustSaveOrderNupModel customerNupModel) {
        // The order model's JSON goes first and the customer model's JSON second, matching the
        // parameter order of saveOrderNup_v2. enqueue hands the request to Retrofit and returns at
        // once.
        service.getAPI().saveOrderNup_v2(Utils.modelToJson(orderNupModel), Utils.modelToJson(customerNupModel))
                .enqueue(new Callback<ResponeModelOrderNup>() {
                    @Override
                    public void onResponse(Call<ResponeModelOrderNup> call, Response<ResponeModelOrderNup> response) {
                        // Every HTTP answer lands here unchanged, including error statuses and a
                        // null body, so reading the status and body is left to the activity.
                        view.showResponeResults(response);
                    }

                    @Override
                    public void onFailure(Call<ResponeModelOrderNup> call, Throwable t) {
                        // Reached when no usable HTTP answer exists, such as no connection, a
                        // timeout, or a body the converter cannot turn into ResponeModelOrderNup.
                        view.showResponeFailure(t);
                    }
                });
    }
}
