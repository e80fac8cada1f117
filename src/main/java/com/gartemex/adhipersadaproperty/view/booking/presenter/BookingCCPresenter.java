/*
 * Issues the credit-card booking calls asynchronously through the Retrofit API that
 * ServiceRetrofit provides. Each method enqueues one call with its arguments in the given order
 * and returns at once. The activity is used only as the Context for a toast, and nothing is stored
 * between calls, so they can be made in any order.
 */
package com.gartemex.adhipersadaproperty.view.booking.presenter;

import android.widget.Toast;

import com.google.android.gms.fitness.data.Subscription;
import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.config.ServiceRetrofit;
import com.gartemex.adhipersadaproperty.view.booking.intractor.PresenterBookingCCInteractor;
import com.gartemex.adhipersadaproperty.view.booking.ui.BookingCreditCardActivity;
import com.gartemex.adhipersadaproperty.view.kpr.model.PaymentCCStatusModel;
import com.gartemex.adhipersadaproperty.view.mybooking.model.BookingDetailStatusModel;
import com.gartemex.adhipersadaproperty.view.nup.model.MouthModel;
import com.gartemex.adhipersadaproperty.view.nup.model.YearModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends credit card requests. Only a card payment that fails to reach the server is shown (a
 * toast); every other callback here is empty, so no other result or error reaches the activity.
 */
public class BookingCCPresenter implements PresenterBookingCCInteractor {

    private BookingCreditCardActivity view;
    private ServiceRetrofit service;
    private Subscription subscription;


    public BookingCCPresenter(BookingCreditCardActivity view, ServiceRetrofit service) {
        this.view = view;
        this.service = service;
    }

    @Override
    public void getMontList(String token) {
        // The interface method is getMontList, but it calls the API's getMonthList. The token is
        // the only argument.
        service.getAPI().getMonthList(token).enqueue(new Callback<List<MouthModel>>() {
            @Override
            public void onResponse(Call<List<MouthModel>> call, Response<List<MouthModel>> response) {

            }

            @Override
            public void onFailure(Call<List<MouthModel>> call, Throwable t) {

            }
        });
    }


    @Override
    public void getYearsList(String token) {
        service.getAPI().getYearsList(token).enqueue(new Callback<List<YearModel>>() {
            @Override
            public void onResponse(Call<List<YearModel>> call, Response<List<YearModel>> response) {

            }

            @Override
            public void onFailure(Call<List<YearModel>> call, Throwable t) {

            }
        });
    }

    @Override
    public void getPayment(String bookingCode, String cardnumber, String cardtype, String month, String year, String token, String issuerBank) {
        // Card data go out as seven Strings in the order bookingCode, card number, type, month,
        // year, token and issuer bank. A swap at the call site would compile without error.
        service.getAPI().getPaymentCC(bookingCode,cardnumber,cardtype, month, year,token,issuerBank).enqueue(new Callback<PaymentCCStatusModel>() {
            // Retrofit calls this for any HTTP answer, including error statuses, so a declined or
            // failed payment that the server reports produces no feedback either.
            @Override
            public void onResponse(Call<PaymentCCStatusModel> call, Response<PaymentCCStatusModel> response) {

            }

            @Override
            public void onFailure(Call<PaymentCCStatusModel> call, Throwable t) {
                // This runs on the main thread, where Retrofit delivers callbacks on Android by
                // default, and a toast must be shown from a Looper thread.
                Toast.makeText(view, R.string.error_connection, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void getBookingDetail(String trxId, String token, String memberId) {
        // The argument order here is trxId, token, memberId. This differs from getBookingDetailSvc
        // in the other presenters, which takes memberId, trxId and unitNo.
        service.getAPI().getBookingDetail(trxId,token,memberId).enqueue(new Callback<BookingDetailStatusModel>() {
            @Override
            public void onResponse(Call<BookingDetailStatusModel> call, Response<BookingDetailStatusModel> response) {

            }

            @Override
            public void onFailure(Call<BookingDetailStatusModel> call, Throwable t) {

            }
        });
    }
}
