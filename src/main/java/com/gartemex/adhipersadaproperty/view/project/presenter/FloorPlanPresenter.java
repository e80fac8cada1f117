package com.gartemex.adhipersadaproperty.view.project.presenter;

import com.gartemex.adhipersadaproperty.config.ServiceRetrofit;
import com.gartemex.adhipersadaproperty.view.ilustration.ui.FloorPlanUrlActivity;
import com.gartemex.adhipersadaproperty.view.project.intractor.FloorPlanInteractor;
import com.gartemex.adhipersadaproperty.view.project.model.FloorPlanRespone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks for the status of the unit chosen on a floor plan (the unit in JSON_IN) and hands it to
 * FloorPlanUrlActivity with the unit and product the page named.
 */
public class FloorPlanPresenter implements FloorPlanInteractor {
    private FloorPlanUrlActivity view;
    private ServiceRetrofit service;

    public FloorPlanPresenter(FloorPlanUrlActivity view, ServiceRetrofit service) {
        this.view = view;
        this.service = service;
    }

    @Override
    public void getUnitStatusSVC(String jsonIn, final String unitRef, final String productRef) {
        service.getAPI().getUnitStatusSVC(jsonIn).enqueue(new Callback<FloorPlanRespone>() {
            @Override
            public void onResponse(Call<FloorPlanRespone> call, Response<FloorPlanRespone> response) {
                view.showResults(response, unitRef, productRef);
            }

            @Override
            public void onFailure(Call<FloorPlanRespone> call, Throwable t) {
                view.showFailure(t);
            }
        });
    }
}
