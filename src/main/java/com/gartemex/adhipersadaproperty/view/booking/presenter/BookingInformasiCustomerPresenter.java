/*
 * Keeps the screen and the Retrofit client it was given. getMemberInfoSvc starts an asynchronous
 * call and sends the outcome back to the screen. Any HTTP answer goes to showMemberInfoResults,
 * and a failure to get an answer goes to showMemberInfoFailure.
 */
package com.gartemex.adhipersadaproperty.view.booking.presenter;

import com.gartemex.adhipersadaproperty.config.ServiceRetrofit;
import com.gartemex.adhipersadaproperty.view.booking.intractor.PresenterBookingInformasiCustomerInteractor;
import com.gartemex.adhipersadaproperty.view.booking.model.MemberInfoModel;
import com.gartemex.adhipersadaproperty.view.booking.ui.BookingInformasiCustomerActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the chosen buyer's data for the booking's customer screen and hands the answer or the error
 * back to it.
 */
public class BookingInformasiCustomerPresenter implements PresenterBookingInformasiCustomerInteractor {
    private BookingInformasiCustomerActivity view;
    private ServiceRetrofit service;

    public BookingInformasiCustomerPresenter(BookingInformasiCustomerActivity view, ServiceRetrofit service) {
        this.view = view;
        this.service = service;
    }

    @Override
    public void getMemberInfoSvc(String memberId) {
        // enqueue returns at once, and Retrofit on Android delivers the callback on the main
        // thread, so the screen can touch its views there.
        service.getAPI().getMemberInfoSvc(memberId).enqueue(new Callback<MemberInfoModel>() {
            @Override
            public void onResponse(Call<MemberInfoModel> call, Response<MemberInfoModel> response) {
                // This also receives error statuses and null bodies, so the screen has to check
                // the body and its status itself.
                view.showMemberInfoResults(response);
            }

            @Override
            public void onFailure(Call<MemberInfoModel> call, Throwable t) {
                // Reached only when no answer came back, for example on a network or parsing
                // error.
                view.showMemberInfoFailure(t);
            }
        });
    }
}
