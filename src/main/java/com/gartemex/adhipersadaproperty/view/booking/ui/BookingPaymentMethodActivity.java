/*
 * Shows a saved booking's fee summary and the project's payment methods, and starts payment for
 * the one tapped. onCreate sends two requests, the booking detail and the method list, and their
 * answers fill the header and the shared methods list. A tap records the chosen method and
 * branches on its payment type. Bank transfer leaves for its own screen. A card first goes through
 * the card screen and is charged when that returns OK. Any other type is charged at once, and the
 * gateway's answer is shown in a toast.
 */
package com.gartemex.adhipersadaproperty.view.booking.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.config.BaseApplication;
import com.gartemex.adhipersadaproperty.config.General;
import com.gartemex.adhipersadaproperty.config.WebService;
import com.gartemex.adhipersadaproperty.helper.LoadingBar;
import com.gartemex.adhipersadaproperty.helper.Utils;
import com.gartemex.adhipersadaproperty.view.booking.adapter.BookingPaymentMethodAdapter;
import com.gartemex.adhipersadaproperty.view.booking.model.BookingPaymentMethodModel;
import com.gartemex.adhipersadaproperty.view.booking.model.DetailBooking;
import com.gartemex.adhipersadaproperty.view.booking.model.PaymentModel;
import com.gartemex.adhipersadaproperty.view.booking.model.VeritransBookingVTModel;
import com.gartemex.adhipersadaproperty.view.booking.presenter.BookingPaymentMethodPresenter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * The payment methods the project offers for a saved booking's fee (a booking just saved, or one of
 * My Booking that waits for its fee, typePayment 1). Bank transfer opens BookingBankTransferActivity;
 * a card is entered on BookingCreditCardActivity; the card and the other gateway methods are then
 * charged through the gateway (veritransBookingVTSvc), whose answer is shown.
 */
public class BookingPaymentMethodActivity extends BookingScreen {
    /** The payment type of a card payment (GetPaymentMethodSvc's paymentType). */
    public static final String PAYMENT_TYPE_CREDIT_CARD = "3";
    private static final int REQUEST_CARD = 1;
    /**
     * The adapter holds this same list instance, so adding to it and notifying refreshes the view.
     */
    private final List<BookingPaymentMethodModel> methods = new ArrayList<>();
    private BookingPaymentMethodAdapter adapter;
    private BookingPaymentMethodPresenter presenter;
    /**
     * The choice is kept between the tap and a later charge, because a card is charged only after
     * the card screen returns.
     */
    private BookingPaymentMethodModel chosen;
    /**
     * This is set only when the booking detail answers with status 200, and it is what the card
     * screen receives.
     */
    private String bookingCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        show(R.layout.activity_booking_payment_method, R.string.title_payment_method);

        ListView list = findViewById(R.id.list_payment_method);
        adapter = new BookingPaymentMethodAdapter(this, methods);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                chosen = methods.get(position);
                // Calling equals on the constant also copes with a null payment type without
                // throwing.
                if (WebService.updatePaymentTypeBankTransfer.equals(chosen.getPaymentType())) {
                    startActivity(new Intent(BookingPaymentMethodActivity.this, BookingBankTransferActivity.class)
                            .putExtras(getIntent()));
                } else if (PAYMENT_TYPE_CREDIT_CARD.equals(chosen.getPaymentType())) {
                    startActivityForResult(new Intent(BookingPaymentMethodActivity.this, BookingCreditCardActivity.class)
                            .putExtras(getIntent()).putExtra("bookingCode", bookingCode), REQUEST_CARD);
                } else {
                    charge();
                }
            }
        });

        presenter = new BookingPaymentMethodPresenter(this, ((BaseApplication) getApplication()).getNetworkService());
        // One loader covers both requests; only the method list's answer or failure stops it.
        LoadingBar.startLoader(this);
        presenter.getBookingDetailSvc(extra("dbMasterRef"), extra("projectRef"), extra("bookingRef"));
        presenter.GetPaymentMethodSvc(extra("dbMasterRef"), extra("projectRef"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The card screen sets RESULT_OK after sending the card. Leaving it with back gives
        // RESULT_CANCELED, so nothing is charged.
        if (requestCode == REQUEST_CARD && resultCode == RESULT_OK) {
            charge();
        }
    }

    /** Asks the gateway to charge the booking's fee by the chosen method. */
    private void charge() {
        LoadingBar.startLoader(this);
        // The member ref comes from the app's general prefs, and the payment type and method come
        // from the tapped row. The answer returns through showVeritransBookingVTResults or its
        // failure counterpart.
        presenter.veritransBookingVTSvc(extra("dbMasterRef"), extra("projectRef"),
                getSharedPreferences(General.PREF_NAME, MODE_PRIVATE).getString(General.IS_MEMBER_REF, ""),
                extra("bookingRef"), extra("termRef"), chosen.getPaymentType(), chosen.getPaymentMethod());
    }

    public void showBookingInfoResults(Response<DetailBooking> response) {
        DetailBooking booking = response.body();
        if (booking != null && booking.getStatus() == 200) {
            bookingCode = booking.getBookingCode();
            ((TextView) findViewById(R.id.txt_booking)).setText(getString(R.string.booking_fee_of, bookingCode,
                    booking.getUnitName(), booking.getCustomerName(), Utils.currencyFormat(booking.getBookingFeeAmt())));
        }
    }

    public void showBookingInfoFailure(Throwable t) {
    }

    public void showListBookingPaymentMethodResults(Response<List<BookingPaymentMethodModel>> response) {
        LoadingBar.stopLoader();
        // A null body leaves the list empty and shows no message.
        if (response.body() != null) {
            methods.addAll(response.body());
            adapter.notifyDataSetChanged();
        }
    }

    public void showListBookingPaymentMethodFailure(Throwable t) {
        LoadingBar.stopLoader();
        Toast.makeText(this, R.string.error_connection, Toast.LENGTH_LONG).show();
    }

    public void showVeritransBookingVTResults(Response<VeritransBookingVTModel> response, String paymentMethod) {
        LoadingBar.stopLoader();
        VeritransBookingVTModel result = response.body();
        // The message is shown whatever status the gateway gave. For example, method "card" with
        // message "Success" shows "card: Success".
        Toast.makeText(this, result == null ? getString(R.string.error_connection) : paymentMethod + ": " + result.getMessage(),
                Toast.LENGTH_LONG).show();
    }

    public void showVeritransBookingVTFailure(Throwable t) {
        LoadingBar.stopLoader();
        Toast.makeText(this, R.string.error_connection, Toast.LENGTH_LONG).show();
    }

    /** The unit's payment illustration, which this screen does not ask for. */
    public void showPaymentModelResults(Response<PaymentModel> response) {
    }

    public void showPaymentModelFailure(Throwable t) {
    }
}
