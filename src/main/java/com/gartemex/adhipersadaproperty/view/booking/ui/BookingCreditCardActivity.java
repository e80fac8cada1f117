package com.gartemex.adhipersadaproperty.view.booking.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.config.BaseApplication;
import com.gartemex.adhipersadaproperty.view.booking.presenter.BookingCCPresenter;

/**
 * The card a booking's fee is paid with (BookingCCPresenter: the expiry months and years, and the
 * card payment). Pay sends the card and goes back to the payment methods, which have the gateway
 * charge it.
 */
public class BookingCreditCardActivity extends BookingScreen {
    private BookingCCPresenter presenter;
    private EditText editCardNumber, editMonth, editYear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        show(R.layout.activity_booking_credit_card, R.string.title_credit_card);
        ((TextView) findViewById(R.id.txt_booking)).setText(getIntent().getStringExtra("bookingCode"));
        editCardNumber = findViewById(R.id.edit_card_number);
        editMonth = findViewById(R.id.edit_month);
        editYear = findViewById(R.id.edit_year);

        presenter = new BookingCCPresenter(this, ((BaseApplication) getApplication()).getNetworkService());
        presenter.getMontList("");
        presenter.getYearsList("");
        findViewById(R.id.btn_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
    }

    private void pay() {
        presenter.getPayment(getIntent().getStringExtra("bookingCode"), editCardNumber.getText().toString(), "",
                editMonth.getText().toString(), editYear.getText().toString(), "", "");
        setResult(RESULT_OK);
        finish();
    }
}
