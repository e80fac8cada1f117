/*
 * Presenter that sends two requests through the Retrofit API from ServiceRetrofit and hands each
 * outcome back to UnitMappingActivity. Unit-mapping results and diagram colours go to their own
 * view methods, and any transport failure goes to the shared showFailure.
 */
package com.gartemex.adhipersadaproperty.view.ilustration.presenter;

import com.gartemex.adhipersadaproperty.config.ServiceRetrofit;
import com.gartemex.adhipersadaproperty.view.ilustration.intractor.PresenterUnitMappingInteractor;
import com.gartemex.adhipersadaproperty.view.ilustration.model.DiagramColor;
import com.gartemex.adhipersadaproperty.view.ilustration.model.MapingModelNew;
import com.gartemex.adhipersadaproperty.view.ilustration.ui.UnitMappingActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UnitMappingPresenter implements PresenterUnitMappingInteractor {

    private UnitMappingActivity view;
    private ServiceRetrofit service;

    public UnitMappingPresenter(UnitMappingActivity view, ServiceRetrofit service) {
        this.view = view;
        this.service = service;
    }

    @Override
    public void getUnitMapping(String dbMasterRef, String projectRef, String categoryRef, String clusterRef, String blockName) {
        // enqueue runs the call asynchronously, and on Android Retrofit delivers callbacks on the
        // main thread. onResponse also receives non-2xx responses, so the activity must check the
        // status and a null body itself.
        service.getAPI().getUnitMapping(dbMasterRef, projectRef, categoryRef, clusterRef, blockName)
                .enqueue(new Callback<List<MapingModelNew>>() {
                    @Override
                    public void onResponse(Call<List<MapingModelNew>> call, Response<List<MapingModelNew>> response) {
                        view.showUnitMappingResults(response);
                    }

                    @Override
                    public void onFailure(Call<List<MapingModelNew>> call, Throwable t) {
                        // Network and conversion errors end here. Both requests report failures
                        // the same way, so the view cannot tell which one failed.
                        view.showFailure(t);
                    }
                });
    }

    @Override
    public void getDiagramColor(String memberRef) {
        service.getAPI().getDiagramColour(memberRef)
                .enqueue(new Callback<DiagramColor>() {
                    @Override
                    public void onResponse(Call<DiagramColor> call, Response<DiagramColor> response) {
                        view.showDiagramColorResults(response);
                    }

                    @Override
                    public void onFailure(Call<DiagramColor> call, Throwable t) {
                        view.showFailure(t);
                    }
                });
    }
}
