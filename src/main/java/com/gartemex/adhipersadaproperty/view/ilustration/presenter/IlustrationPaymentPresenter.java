/*
 * Fetches a unit's payment illustration and passes it to IlustrationPaymentActivity. getPayment
 * sends the unit's refs, term, room discount and member ref as separate arguments. getPaymentKpr
 * sends a serialised GenerateKalkulatorKPRParam. Both expect a PaymentCCStatusModel and share one
 * callback, so every answer goes to showPaymentResults and every failure to showPaymentFailure.
 */
package com.gartemex.adhipersadaproperty.view.ilustration.presenter;

import com.gartemex.adhipersadaproperty.config.ServiceRetrofit;
import com.gartemex.adhipersadaproperty.helper.Utils;
import com.gartemex.adhipersadaproperty.view.ilustration.intractor.PresenterIlustrationPaymentInteractor;
import com.gartemex.adhipersadaproperty.view.ilustration.model.GenerateKalkulatorKPRParam;
import com.gartemex.adhipersadaproperty.view.ilustration.ui.IlustrationPaymentActivity;
import com.gartemex.adhipersadaproperty.view.kpr.model.PaymentCCStatusModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads a unit's payment illustration for a term, with the room discount given, for
 * IlustrationPaymentActivity.
 */
public class IlustrationPaymentPresenter implements PresenterIlustrationPaymentInteractor {
    private IlustrationPaymentActivity view;
    private ServiceRetrofit service;
    /**
     * Shared by both requests, so the view cannot tell from the callback which request answered;
     * two calls in flight can also answer in either order.
     */
    private final Callback<PaymentCCStatusModel> callback = new Callback<PaymentCCStatusModel>() {
        @Override
        public void onResponse(Call<PaymentCCStatusModel> call, Response<PaymentCCStatusModel> response) {
            // The raw Response is passed on, so checking status and body is left to the view.
            view.showPaymentResults(response);
        }

        @Override
        public void onFailure(Call<PaymentCCStatusModel> call, Throwable t) {
            view.showPaymentFailure(t);
        }
    };

    public IlustrationPaymentPresenter(IlustrationPaymentActivity view, ServiceRetrofit service) {
        this.view = view;
        this.service = service;
    }

    @Override
    public void getPayment(String dbMasterRef, String projectRef, String clusterRef, String productRef, String unitRef,
                           String termRef, String termNo, String discRoomPrice, String memberRef) {
        // discRoomPrice is forwarded as the string it arrives as, with no parsing here.
        service.getAPI().getIlustrationPaymentIncDiscSvc2(dbMasterRef, projectRef, clusterRef, productRef, unitRef,
                termRef, termNo, discRoomPrice, memberRef).enqueue(callback);
    }

    @Override
    public void getPaymentKpr(GenerateKalkulatorKPRParam param) {
        // The parameter object is turned into a JSON string by Utils.modelToJson before it is
        // sent.
        service.getAPI().generateKalkulatorKPR(Utils.modelToJson(param)).enqueue(callback);
    }
}
