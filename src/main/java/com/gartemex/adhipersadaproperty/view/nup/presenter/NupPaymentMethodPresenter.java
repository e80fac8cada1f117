package com.gartemex.adhipersadaproperty.view.nup.presenter;

import com.gartemex.adhipersadaproperty.config.ServiceRetrofit;
import com.gartemex.adhipersadaproperty.view.booking.model.BookingPaymentMethodModel;
import com.gartemex.adhipersadaproperty.view.nup.intractor.PresenterNupPaymentMethodInteractor;
import com.gartemex.adhipersadaproperty.view.nup.model.VeritransNupVTModel;
import com.gartemex.adhipersadaproperty.view.nup.ui.NupPaymentMethodActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The payment method screen's calls: the project's payment methods, and setting the chosen one as
 * the order's payment type; each answer or error goes back to the screen.
 */
public class NupPaymentMethodPresenter implements PresenterNupPaymentMethodInteractor {
    private NupPaymentMethodActivity view;
    private ServiceRetrofit service;

    public NupPaymentMethodPresenter(NupPaymentMethodActivity view, ServiceRetrofit service) {
        this.view = view;
        this.service = service;
    }

    /** Called with the project's dbMasterRef and projectRef. */
    @Override
    public void GetPaymentMethodSvc(String paymentMethodID, String projectId) {
        service.getAPI().GetPaymentMethodSvc(paymentMethodID, projectId).enqueue(new Callback<List<BookingPaymentMethodModel>>() {
            @Override
            public void onResponse(Call<List<BookingPaymentMethodModel>> call, Response<List<BookingPaymentMethodModel>> response) {
                view.showListPaymentMethodResults(response);
            }

            @Override
            public void onFailure(Call<List<BookingPaymentMethodModel>> call, Throwable t) {
                view.showListPaymentMethodFailure(t);
            }
        });
    }

    /** Called with the order's nupOrderRef, the payment type and the member's ref. */
    @Override
    public void updatePaymentTypeOrderSvc(String access_key, String txtProject, String notransaksi) {
        updated(service.getAPI().updatePaymentTypeOrderSvc(access_key, txtProject, notransaksi));
    }

    /**
     * The route's fields in the order given (nupOrderRef, paymentType, dbMasterRef, projectRef,
     * memberRef, nupAmt, total); the description is not sent.
     */
    @Override
    public void updatePaymentTypeOrderVTSvc(String access_key, String txtProject, String orderNo, String VaNumber,
                                            String AmountPayment, String bankCode, String customerName, String DescPayment) {
        updated(service.getAPI().updatePaymentTypeOrderVTSvc(access_key, txtProject, orderNo, VaNumber, AmountPayment,
                bankCode, customerName));
    }

    private void updated(Call<VeritransNupVTModel> call) {
        call.enqueue(new Callback<VeritransNupVTModel>() {
            @Override
            public void onResponse(Call<VeritransNupVTModel> call, Response<VeritransNupVTModel> response) {
                view.showUpdatePaymentTypeResults(response);
            }

            @Override
            public void onFailure(Call<VeritransNupVTModel> call, Throwable t) {
                view.showUpdatePaymentTypeFailure(t);
            }
        });
    }
}
