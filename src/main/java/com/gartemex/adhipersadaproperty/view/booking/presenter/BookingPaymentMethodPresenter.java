/*
 * Forwards the payment-method step's four requests to the Retrofit API and sends each result to
 * BookingPaymentMethodActivity. Each method enqueues one call. Its onResponse passes the raw
 * Response to a matching show…Results method, and its onFailure passes the Throwable to a
 * show…Failure method. Only veritransBookingVTSvc carries extra data into its callback. Nothing
 * else is stored, so the requests are independent and their callbacks may come back in any order.
 */
package com.gartemex.adhipersadaproperty.view.booking.presenter;

import com.gartemex.adhipersadaproperty.config.ServiceRetrofit;
import com.gartemex.adhipersadaproperty.view.booking.intractor.PresenterBookingPaymentMethodInteractor;
import com.gartemex.adhipersadaproperty.view.booking.model.BookingPaymentMethodModel;
import com.gartemex.adhipersadaproperty.view.booking.model.DetailBooking;
import com.gartemex.adhipersadaproperty.view.booking.model.PaymentModel;
import com.gartemex.adhipersadaproperty.view.booking.model.VeritransBookingVTModel;
import com.gartemex.adhipersadaproperty.view.booking.ui.BookingPaymentMethodActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookingPaymentMethodPresenter implements PresenterBookingPaymentMethodInteractor {
    /**
     * The target of every callback. Retrofit on Android delivers callbacks on the main thread by
     * default.
     */
    private BookingPaymentMethodActivity view;
    private ServiceRetrofit service;

    public BookingPaymentMethodPresenter(BookingPaymentMethodActivity view, ServiceRetrofit service) {
        this.view = view;
        this.service = service;
    }

    @Override
    public void GetPaymentMethodSvc(String projectCode, String itemId) {
        service.getAPI().GetPaymentMethodSvc(projectCode, itemId).enqueue(new Callback<List<BookingPaymentMethodModel>>() {
            @Override
            public void onResponse(Call<List<BookingPaymentMethodModel>> call, Response<List<BookingPaymentMethodModel>> response) {
                // HTTP error statuses also arrive here, with a null body, so the activity has to
                // check the response before using the list.
                view.showListBookingPaymentMethodResults(response);
            }

            @Override
            public void onFailure(Call<List<BookingPaymentMethodModel>> call, Throwable t) {
                view.showListBookingPaymentMethodFailure(t);
            }
        });
    }

    @Override
    public void veritransBookingVTSvc(String memberId, String email, String phone, String address, String cusName,
                                      String unitNo, String paymentMethod) {
        // paymentMethod is not sent to the service; it is handed back to the view with the result
        service.getAPI().veritransBookingVTSvc(memberId, email, phone, address, cusName, unitNo).enqueue(
                new Callback<VeritransBookingVTModel>() {
                    @Override
                    public void onResponse(Call<VeritransBookingVTModel> call, Response<VeritransBookingVTModel> response) {
                        // The anonymous callback captures paymentMethod as it was when the request
                        // started, so a later change in the caller does not affect the value
                        // delivered here.
                        view.showVeritransBookingVTResults(response, paymentMethod);
                    }

                    @Override
                    public void onFailure(Call<VeritransBookingVTModel> call, Throwable t) {
                        view.showVeritransBookingVTFailure(t);
                    }
                });
    }

    @Override
    public void getIlustrationPaymentSvc(String token, String trxId, String unitNo, String paymentId, String bookingFee,
                                         String periodeBegin, String periodeEnd) {
        // The request and the view methods match the bank-transfer presenter's
        // getIlustrationPaymentSvc; only the receiving activity differs.
        service.getAPI().getIlustrationPaymentSvc(token, trxId, unitNo, paymentId, bookingFee, periodeBegin,periodeEnd)
                .enqueue(new Callback<PaymentModel>() {
                    @Override
                    public void onResponse(Call<PaymentModel> call, Response<PaymentModel> response) {
                        view.showPaymentModelResults(response);
                    }

                    @Override
                    public void onFailure(Call<PaymentModel> call, Throwable t) {
                        view.showPaymentModelFailure(t);
                    }
                });
    }

    @Override
    public void getBookingDetailSvc(String memberId, String trxId, String unitNo) {
        // Looks the booking up by member, transaction and unit. The result or the failure goes to
        // the activity's booking-info handlers.
        service.getAPI().getBookingDetailSvc(memberId, trxId, unitNo).enqueue(new Callback<DetailBooking>() {
            @Override
            public void onResponse(Call<DetailBooking> call, Response<DetailBooking> response) {
                view.showBookingInfoResults(response);
            }

            @Override
            public void onFailure(Call<DetailBooking> call, Throwable t) {
                view.showBookingInfoFailure(t);
            }
        });
    }
}
