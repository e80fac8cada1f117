/*
 * Shows one NUP order using only the extras that its list screen put in the starting intent. When
 * that order's status is "1", it also offers a pay button that sends the order's refs and
 * formatted total on to NupPaymentMethodActivity. Nothing is fetched here: the intent is read in
 * onCreate, and the click listener keeps that same intent to build the payment extras later.
 */
package com.gartemex.adhipersadaproperty.view.mynup.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.helper.MyTextViewLatoReguler;
import com.gartemex.adhipersadaproperty.helper.Utils;
import com.gartemex.adhipersadaproperty.view.nup.ui.NupPaymentMethodActivity;

/**
 * One of the member's NUP orders as its list sends it; an unpaid one (status "1") can be paid from
 * here, through the payment methods of its project.
 */
public class MyNupDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_nup_detail);
        // The toolbar's own title view carries the screen title, so the action bar's default title
        // is switched off below, leaving only the custom one shown.
        Toolbar toolbar = findViewById(R.id.toolbar);
        ((MyTextViewLatoReguler) toolbar.findViewById(R.id.title)).setText(R.string.title_nup_detail);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The nup_detail string is filled with nine arguments in a fixed order. Amounts go through
        // Utils.currencyFormat, and the NUP number and payment type go through shown. NUP_NO is
        // read under MyNupPaidActivity's key, while every other key comes from
        // MyNupUnpaidActivity.
        final Intent intent = getIntent();
        ((TextView) findViewById(R.id.txt_detail)).setText(getString(R.string.nup_detail,
                intent.getStringExtra(MyNupUnpaidActivity.NUP_ORDE_CODE), shown(intent.getStringExtra(MyNupPaidActivity.NUP_NO)),
                intent.getStringExtra(MyNupUnpaidActivity.PROJECT_NAME), intent.getStringExtra(MyNupUnpaidActivity.COSTUMER_NAME),
                intent.getStringExtra(MyNupUnpaidActivity.BUY_DATE), shown(intent.getStringExtra(MyNupUnpaidActivity.PAYMENT_TYPE_NAME)),
                intent.getStringExtra(MyNupUnpaidActivity.QTY), Utils.currencyFormat(intent.getStringExtra(MyNupUnpaidActivity.PP_AMT)),
                Utils.currencyFormat(intent.getStringExtra(MyNupUnpaidActivity.TOTAL_AMT))));

        View pay = findViewById(R.id.btn_pay);
        // Calling equals on the literal means a missing STATUS extra compares as false instead of
        // throwing. Any value other than exactly "1" hides the button.
        pay.setVisibility("1".equals(intent.getStringExtra(MyNupUnpaidActivity.STATUS)) ? View.VISIBLE : View.GONE);
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The total goes out already formatted by Utils.currencyFormat, not as the raw
                // TOTAL_AMT string.
                startActivity(new Intent(MyNupDetailActivity.this, NupPaymentMethodActivity.class)
                        .putExtra("dbMasterRef", intent.getStringExtra(MyNupUnpaidActivity.DB_MASTER_REF))
                        .putExtra("projectRef", intent.getStringExtra(MyNupUnpaidActivity.PROJECT_REF))
                        .putExtra("projectName", intent.getStringExtra(MyNupUnpaidActivity.PROJECT_NAME))
                        .putExtra("nupOrderRef", intent.getStringExtra(MyNupUnpaidActivity.NUP_ORDER_REF))
                        .putExtra("total", Utils.currencyFormat(intent.getStringExtra(MyNupUnpaidActivity.TOTAL_AMT)))
                        .putExtra("mylistNup", true));
            }
        });
    }

    /** A value not there yet (no NUP number, no payment type) shows as "-". */
    private static String shown(String value) {
        // TextUtils.isEmpty counts both null and "" as missing, so a null payment type becomes
        // "-".
        return TextUtils.isEmpty(value) ? "-" : value;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate arrives as android.R.id.home and is handled like the
        // back key. Every other item goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
