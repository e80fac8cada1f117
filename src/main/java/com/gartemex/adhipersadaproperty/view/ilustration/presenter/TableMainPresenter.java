/*
 * Issues two independent asynchronous Retrofit requests for a cluster's unit grid. Each raw
 * Response, or the failure's Throwable, goes straight to the matching method of the
 * TableMainLayout view. Neither callback checks the HTTP status or the body, so the view gets
 * error replies as well as good ones and must test them itself. The two calls share only the view
 * and service references, and nothing here orders them or waits for one before the other.
 */
package com.gartemex.adhipersadaproperty.view.ilustration.presenter;

import com.gartemex.adhipersadaproperty.config.ServiceRetrofit;
import com.gartemex.adhipersadaproperty.view.ilustration.intractor.PresenterTableMainInteractor;
import com.gartemex.adhipersadaproperty.view.ilustration.model.ListBlockDiagramModel;
import com.gartemex.adhipersadaproperty.view.ilustration.model.ListUnitMappingModel;
import com.gartemex.adhipersadaproperty.view.ilustration.ui.TableMainLayout;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the unit grid of a cluster for TableMainLayout: its columns (unit names) and its rows
 * (blocks with their units' statuses and colours).
 */
public class TableMainPresenter implements PresenterTableMainInteractor {
    private TableMainLayout view;
    private ServiceRetrofit service;

    public TableMainPresenter(TableMainLayout view, ServiceRetrofit service) {
        this.view = view;
        this.service = service;
    }

    @Override
    public void getUnitMapping(String dbMasterRef, String projectRef, String categoryRef, String clusterRef) {
        // enqueue returns at once and runs the request off the calling thread. On Android,
        // Retrofit delivers these callbacks on the main thread, so the view may update widgets
        // directly.
        service.getAPI().getListUnitDiagram(dbMasterRef, projectRef, categoryRef, clusterRef)
                .enqueue(new Callback<List<ListUnitMappingModel>>() {
                    @Override
                    public void onResponse(Call<List<ListUnitMappingModel>> call, Response<List<ListUnitMappingModel>> response) {
                        // Every HTTP reply lands here, including error statuses whose body is
                        // null. Only transport or conversion errors reach onFailure.
                        view.showUnitMappingResults(response);
                    }

                    @Override
                    public void onFailure(Call<List<ListUnitMappingModel>> call, Throwable t) {
                        view.showUnitMappingFailure(t);
                    }
                });
    }

    @Override
    public void getBlockMapping(String dbMasterRef, String projectRef, String categoryRef, String clusterRef,
                                String productRefParam, String memberRef) {
        // productRefParam and memberRef follow the four cluster keys in this order, which must
        // match the parameter order of the API method.
        service.getAPI().getListBlockProductColorSvc(dbMasterRef, projectRef, categoryRef, clusterRef, productRefParam, memberRef)
                .enqueue(new Callback<List<ListBlockDiagramModel>>() {
                    @Override
                    public void onResponse(Call<List<ListBlockDiagramModel>> call, Response<List<ListBlockDiagramModel>> response) {
                        view.showBlockMappingResults(response);
                    }

                    @Override
                    public void onFailure(Call<List<ListBlockDiagramModel>> call, Throwable t) {
                        view.showBlockMappingFailure(t);
                    }
                });
    }
}
