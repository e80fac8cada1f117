/*
 * Loads what IlustrationProductActivity shows for a cluster: the list of available units with
 * their prices, and the cluster's info. getIlustration and getClusterInfo are independent and may
 * be called in any order. Their answers arrive separately through showIlustrationResults and
 * showClusterInfoResults. Either request's failure goes to the same showFailure, so the view
 * cannot tell from the Throwable which request failed. Neither callback checks the status or the
 * body before handing the response on.
 */
package com.gartemex.adhipersadaproperty.view.ilustration.presenter;

import com.gartemex.adhipersadaproperty.config.ServiceRetrofit;
import com.gartemex.adhipersadaproperty.helper.Utils;
import com.gartemex.adhipersadaproperty.view.ilustration.intractor.IlustrationProductInteractor;
import com.gartemex.adhipersadaproperty.view.ilustration.model.GenerateClusterInfoParam;
import com.gartemex.adhipersadaproperty.view.ilustration.model.IlustrationModel;
import com.gartemex.adhipersadaproperty.view.ilustration.model.IlustrationStatusModel;
import com.gartemex.adhipersadaproperty.view.ilustration.ui.IlustrationProductActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads a cluster's name and its available units with their illustration prices for
 * IlustrationProductActivity.
 */
public class IlustrationProductPresenter implements IlustrationProductInteractor {
    private IlustrationProductActivity view;
    private ServiceRetrofit service;

    public IlustrationProductPresenter(IlustrationProductActivity view, ServiceRetrofit service) {
        this.view = view;
        this.service = service;
    }

    @Override
    public void getIlustration(String dbMasterRef, String projectRef, String clusterRef, String keyword, String productRef) {
        // keyword and productRef are passed through unchanged, so filtering the units is left to
        // the service.
        service.getAPI().getIlustrationPayment2(dbMasterRef, projectRef, clusterRef, keyword, productRef)
                .enqueue(new Callback<List<IlustrationModel>>() {
                    @Override
                    public void onResponse(Call<List<IlustrationModel>> call, Response<List<IlustrationModel>> response) {
                        // Hands over the whole Response, so a null body from an unsuccessful
                        // status reaches the view as is.
                        view.showIlustrationResults(response);
                    }

                    @Override
                    public void onFailure(Call<List<IlustrationModel>> call, Throwable t) {
                        view.showFailure(t);
                    }
                });
    }

    @Override
    public void getClusterInfo(GenerateClusterInfoParam param) {
        // The cluster's refs travel as one JSON string built by Utils.modelToJson, not as separate
        // arguments like the unit request above.
        service.getAPI().getClusterInfo_V2(Utils.modelToJson(param)).enqueue(new Callback<IlustrationStatusModel>() {
            @Override
            public void onResponse(Call<IlustrationStatusModel> call, Response<IlustrationStatusModel> response) {
                // The status and message inside the model are not checked here, so the view
                // decides how to treat them.
                view.showClusterInfoResults(response);
            }

            @Override
            public void onFailure(Call<IlustrationStatusModel> call, Throwable t) {
                view.showFailure(t);
            }
        });
    }
}
