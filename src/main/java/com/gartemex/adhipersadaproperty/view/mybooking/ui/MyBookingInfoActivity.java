/*
 * Builds one booking's detail screen from the starting Intent's extras and from two requests that
 * run at the same time. The txt_booking text comes from getBookingPaymentInfoSvc when
 * waitingVerification is 1, and otherwise straight from the extras. getListPaymentScheduleSvc
 * fills the schedule list in both cases. A failure of either request goes to failed, which shows a
 * toast.
 */
package com.gartemex.adhipersadaproperty.view.mybooking.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.config.BaseApplication;
import com.gartemex.adhipersadaproperty.config.ServiceRetrofit;
import com.gartemex.adhipersadaproperty.helper.MyListView;
import com.gartemex.adhipersadaproperty.helper.Utils;
import com.gartemex.adhipersadaproperty.view.booking.ui.BookingScreen;
import com.gartemex.adhipersadaproperty.view.mybooking.adapter.ListPaymentScheduleAdapter;
import com.gartemex.adhipersadaproperty.view.mybooking.model.BookingPaymentInfoModel;
import com.gartemex.adhipersadaproperty.view.mybooking.model.PaymentSchaduleModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A booking of My Booking with its payment schedule (getListPaymentScheduleSvc): a booking whose
 * fee's transfer waits for verification (waitingVerification 1) shows that transfer
 * (getBookingPaymentInfoSvc); a verified one shows the booking as the list sent it.
 */
public class MyBookingInfoActivity extends BookingScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        show(R.layout.activity_my_booking_info, R.string.booking_info);
        Intent intent = getIntent();
        // bookingRef feeds both the payment-info request and the schedule request.
        String bookingRef = intent.getStringExtra("bookingRef");
        ServiceRetrofit service = ((BaseApplication) getApplication()).getNetworkService();
        final TextView booking = findViewById(R.id.txt_booking);
        // A missing extra defaults to 0, so only an explicit 1 takes the request path; any other
        // number shows the details from the extras.
        if (intent.getIntExtra("waitingVerification", 0) == 1) {
            service.getAPI().getBookingPaymentInfoSvc(bookingRef).enqueue(new Callback<BookingPaymentInfoModel>() {
                @Override
                public void onResponse(Call<BookingPaymentInfoModel> call, Response<BookingPaymentInfoModel> response) {
                    BookingPaymentInfoModel info = response.body();
                    // A null body, as with an unsuccessful HTTP status, or a status other than 200
                    // counts as failure; the server's message is used only when a body exists.
                    if (info == null || info.getStatus() != 200) {
                        failed(info == null ? null : info.getMessage());
                    } else {
                        // Only the amount is formatted; the code, bank, account name and number,
                        // and payment date go into booking_waiting as received.
                        booking.setText(getString(R.string.booking_waiting, info.getBookingCode(), Utils.currencyFormat(info.getAmount()),
                                info.getBankName(), info.getAccName(), info.getAccNumber(), info.getPaymentDate()));
                    }
                }

                @Override
                public void onFailure(Call<BookingPaymentInfoModel> call, Throwable t) {
                    failed(null);
                }
            });
        } else {
            // bookingFee goes through Utils.currencyFormat, while priceIncVAT is shown as passed
            // in.
            booking.setText(getString(R.string.booking_detail, intent.getStringExtra("bookCode"), intent.getStringExtra("bookDate"),
                    intent.getStringExtra("termName"), intent.getStringExtra("priceIncVAT"),
                    Utils.currencyFormat(intent.getStringExtra("bookingFee"))));
        }
        // Sent regardless of the branch above, so its reply may arrive before or after the payment
        // info; the two replies write to different views.
        service.getAPI().getListPaymentScheduleSvc(intent.getStringExtra("dbMasterRef"), intent.getStringExtra("projectRef"), bookingRef)
                .enqueue(new Callback<ArrayList<PaymentSchaduleModel>>() {
                    @Override
                    public void onResponse(Call<ArrayList<PaymentSchaduleModel>> call, Response<ArrayList<PaymentSchaduleModel>> response) {
                        MyListView schedule = findViewById(R.id.list_payment_schedule);
                        schedule.setAdapter(new ListPaymentScheduleAdapter(MyBookingInfoActivity.this,
                                response.body() == null ? new ArrayList<PaymentSchaduleModel>() : response.body()));
                        schedule.setExpanded(true);
                    }

                    @Override
                    public void onFailure(Call<ArrayList<PaymentSchaduleModel>> call, Throwable t) {
                        failed(null);
                    }
                });
    }

    /**
     * Shows the given message, or error_connection when it is null. For example, a body with
     * status 500 and a null message shows error_connection, and a failed network call always does.
     */
    private void failed(String message) {
        Toast.makeText(this, message == null ? getString(R.string.error_connection) : message, Toast.LENGTH_LONG).show();
    }
}
