/*
 * Sends one asynchronous request for a project's saved templates. It passes the raw Response, or
 * the failure's Throwable, to the activity's two callbacks. It keeps no state beyond the view and
 * service references.
 */
package com.gartemex.adhipersadaproperty.view.kpr.presenter;

import com.gartemex.adhipersadaproperty.config.ServiceRetrofit;
import com.gartemex.adhipersadaproperty.view.kpr.intractor.PresenterCalculatorDtlInteractor;
import com.gartemex.adhipersadaproperty.view.kpr.model.TemplateModel;
import com.gartemex.adhipersadaproperty.view.kpr.ui.CalculationDetailActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the templates saved in one calculation project for CalculationDetailActivity. The route
 * takes the calculation project in its "project" field.
 */
public class CalculationDetailPresenter implements PresenterCalculatorDtlInteractor {
    private CalculationDetailActivity view;
    private ServiceRetrofit service;

    public CalculationDetailPresenter(CalculationDetailActivity view, ServiceRetrofit service) {
        this.view = view;
        this.service = service;
    }

    @Override
    public void getListTemplate(String memberRef, String calcUserProjectRef) {
        // The API method takes calcUserProjectRef first and memberRef second, the reverse of this
        // method's own parameter order. Swapping them here would send each key in the other's
        // place.
        service.getAPI().getListTemplate(calcUserProjectRef, memberRef).enqueue(new Callback<List<TemplateModel>>() {
            @Override
            public void onResponse(Call<List<TemplateModel>> call, Response<List<TemplateModel>> response) {
                // Every HTTP reply arrives here, including error statuses with a null body, so the
                // activity has to check the body itself.
                view.showListTemplateResults(response);
            }

            @Override
            public void onFailure(Call<List<TemplateModel>> call, Throwable t) {
                view.showListTemplateFailure(t);
            }
        });
    }
}
