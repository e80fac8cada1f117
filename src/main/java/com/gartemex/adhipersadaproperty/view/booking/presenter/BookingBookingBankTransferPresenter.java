/*
 * Forwards the bank-transfer booking requests to the Retrofit API that ServiceRetrofit provides,
 * and sends each outcome back to BookingBankTransferActivity. Every method enqueues one call and
 * returns at once. onResponse passes the raw Response to the activity's matching show…Results
 * method, and onFailure passes the Throwable to its show…Failure method. The presenter stores only
 * the activity and the service, so requests do not depend on each other and their callbacks may
 * come back in any order. On Android, Retrofit delivers these callbacks on the main thread by
 * default, so the activity can update views directly.
 */
package com.gartemex.adhipersadaproperty.view.booking.presenter;

import com.gartemex.adhipersadaproperty.config.ServiceRetrofit;
import com.gartemex.adhipersadaproperty.view.booking.intractor.PresenterBookingBankTransferInteractor;
import com.gartemex.adhipersadaproperty.view.booking.model.DetailBooking;
import com.gartemex.adhipersadaproperty.view.booking.model.PaymentModel;
import com.gartemex.adhipersadaproperty.view.booking.model.SaveBookingModel;
import com.gartemex.adhipersadaproperty.view.booking.ui.BookingBankTransferActivity;
import com.gartemex.adhipersadaproperty.view.nup.model.AccountBankModel;
import com.gartemex.adhipersadaproperty.view.nup.model.BankModel;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookingBookingBankTransferPresenter implements PresenterBookingBankTransferInteractor{

    /**
     * Receives every callback below. It is held for as long as the presenter exists.
     */
    private BookingBankTransferActivity view;
    private ServiceRetrofit service;

    public BookingBookingBankTransferPresenter(BookingBankTransferActivity view, ServiceRetrofit service) {
        this.view = view;
        this.service = service;
    }

    @Override
    public void getIlustrationPaymentSvc(String token, String trxId, String unitNo, String paymentId, String bookingFee,
                                         String periodeBegin, String periodeEnd) {
        // All seven values are Strings passed in declaration order, so the compiler cannot catch
        // swapped arguments, for example periodeBegin and periodeEnd.
        service.getAPI().getIlustrationPaymentSvc(token, trxId, unitNo, paymentId, bookingFee, periodeBegin,periodeEnd)
                .enqueue(new Callback<PaymentModel>() {
                    @Override
                    public void onResponse(Call<PaymentModel> call, Response<PaymentModel> response) {
                        // Retrofit also calls onResponse for HTTP error statuses, and then body()
                        // is null, so the activity must check isSuccessful before it reads the
                        // body.
                        view.showPaymentModelResults(response);
                    }

                    @Override
                    public void onFailure(Call<PaymentModel> call, Throwable t) {
                        // This is reached only when no usable response exists, such as a network
                        // error or a body that fails to convert.
                        view.showPaymentModelFailure(t);
                    }
                });
    }

    @Override
    public void getProjectAccountBank(String projectCode, String bankName) {
        // Asks for the accounts matching one project code and bank name pair. The list, or the
        // error, goes to the activity's project-account handlers.
        service.getAPI().getProjectAccountBank(projectCode, bankName).enqueue(new Callback<ArrayList<AccountBankModel>>() {
            @Override
            public void onResponse(Call<ArrayList<AccountBankModel>> call, Response<ArrayList<AccountBankModel>> response) {
                view.showListProjectAccountBankResults(response);
            }

            @Override
            public void onFailure(Call<ArrayList<AccountBankModel>> call, Throwable t) {
                view.showListProjectAccountBankFailure(t);
            }
        });
    }

    @Override
    public void getListBankSvc() {
        service.getAPI().getListBankSvc().enqueue(new Callback<ArrayList<BankModel>>() {
            @Override
            public void onResponse(Call<ArrayList<BankModel>> call, Response<ArrayList<BankModel>> response) {
                view.showListBankResults(response);
            }

            @Override
            public void onFailure(Call<ArrayList<BankModel>> call, Throwable t) {
                view.showListBankFailure(t);
            }
        });
    }

    @Override
    public void getBookingDetailSvc(String memberId, String trxId, String unitNo) {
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

    @Override
    public void savePaymentBookingBankTransferSvc(Map<String, String> params) {
        // The map is handed straight to the API call, so its keys and values must already be what
        // the save endpoint expects.
        service.getAPI().savePaymentBookingBankTransferSvc(params).enqueue(new Callback<SaveBookingModel>() {
            @Override
            public void onResponse(Call<SaveBookingModel> call, Response<SaveBookingModel> response) {
                view.showSaveBookingResults(response);
            }

            @Override
            public void onFailure(Call<SaveBookingModel> call, Throwable t) {
                view.showSaveBookingFailure(t);
            }
        });
    }
}
