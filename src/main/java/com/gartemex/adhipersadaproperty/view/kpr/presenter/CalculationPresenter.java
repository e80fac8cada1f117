/*
 * Fetches the member's calculation projects with one asynchronous call. It forwards the raw
 * Response, or the failure, to CalculationActivity and adds no filtering or state of its own.
 */
package com.gartemex.adhipersadaproperty.view.kpr.presenter;

import com.gartemex.adhipersadaproperty.config.ServiceRetrofit;
import com.gartemex.adhipersadaproperty.view.kpr.intractor.PresenterCalculationInteractor;
import com.gartemex.adhipersadaproperty.view.kpr.model.CalculationModel;
import com.gartemex.adhipersadaproperty.view.kpr.ui.CalculationActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the member's calculation projects for CalculationActivity.
 */
public class CalculationPresenter implements PresenterCalculationInteractor {
    private CalculationActivity view;
    private ServiceRetrofit service;

    public CalculationPresenter(CalculationActivity view, ServiceRetrofit service) {
        this.view = view;
        this.service = service;
    }

    @Override
    public void getListCal(String memberRef) {
        // enqueue returns at once. On Android, Retrofit runs the callbacks on the main thread, so
        // the activity can update its list there.
        service.getAPI().getListCal(memberRef).enqueue(new Callback<List<CalculationModel>>() {
            @Override
            public void onResponse(Call<List<CalculationModel>> call, Response<List<CalculationModel>> response) {
                // Error statuses also land here with a null body, which the activity reports as a
                // connection error.
                view.showListCalculationResults(response);
            }

            @Override
            public void onFailure(Call<List<CalculationModel>> call, Throwable t) {
                view.showListCalculationFailure(t);
            }
        });
    }
}
