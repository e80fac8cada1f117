package com.gartemex.adhipersadaproperty.view.booking.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.view.nup.ui.NupCreateCustomerActivity;

/**
 * Registers the booking's buyer when the search found none, by the full name and birth date that
 * were searched (registerNewCustomerSvc_v2), then goes on as for a buyer the search found: the new
 * customer's ref in the pref isMemberCostumerRef, the booking's refs to BookingInformasiCustomerActivity.
 */
public class BookingCreateCustomerActivity extends NupCreateCustomerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((EditText) findViewById(R.id.edit_fullname)).setText(getIntent().getStringExtra("customerName"));
        ((EditText) findViewById(R.id.edit_birthdate)).setText(getIntent().getStringExtra("birthDate"));
    }

    @Override
    protected void openCustomerForm(String memberCustomerRef) {
        getSharedPreferences(BookingSearchCostumerActivity.PREF_NAME, MODE_PRIVATE).edit()
                .putString("isMemberCostumerRef", memberCustomerRef).commit();
        startActivity(new Intent(this, BookingInformasiCustomerActivity.class).putExtras(getIntent()).putExtra("status", "1"));
        finish();
    }
}
