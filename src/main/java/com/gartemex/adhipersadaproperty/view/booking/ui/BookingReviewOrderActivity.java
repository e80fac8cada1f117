/*
 * Shows the booking summary gathered on the earlier screens, with the session's discounted room
 * price and VAT-inclusive net price, and saves the booking on request. save() builds a form from
 * the forwarded extras plus the logged-in member and buyer refs. It posts the form through Volley
 * to one of two endpoints, chosen by the discount. On a 200 answer it passes the new booking's
 * refs to the payment method screen and closes itself.
 */
package com.gartemex.adhipersadaproperty.view.booking.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.config.BaseApplication;
import com.gartemex.adhipersadaproperty.config.General;
import com.gartemex.adhipersadaproperty.config.SessionManager;
import com.gartemex.adhipersadaproperty.config.WebService;
import com.gartemex.adhipersadaproperty.helper.LoadingBar;
import com.gartemex.adhipersadaproperty.helper.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The booking as BookingInfoActivity hands it on, with the prices kept by the illustration
 * (SessionManager discRoomPrice, netPriceInVat). Saving books the unit for the buyer (the pref
 * isMemberCostumerRef) by the logged-in member: saveOrderBookingIncDiscSvc when a room discount was
 * given, saveOrderBookingSvc otherwise; the saved booking's fee is then paid on
 * BookingPaymentMethodActivity.
 */
public class BookingReviewOrderActivity extends BookingScreen {
    /** The extras that are sent as they came. */
    private static final String[] FIELDS = {"dbMasterRef", "projectRef", "categoryRef", "clusterRef", "productRef",
            "unitRef", "termRef", "termNo", "fullname", "email", "mobile", "phone", "address", "ktpId", "ktpRef", "NPWP",
            "npwpRef", "salesEvent", "salesLocation", "salesReferral", "salesPurpose", "jobStatus", "salaryMethod",
            "moneySource", "note"};
    /**
     * Read once in onCreate; both the summary and the choice of endpoint depend on it.
     */
    private String discRoomPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        show(R.layout.activity_booking_review_order, R.string.title_booking_review);

        SessionManager session = new SessionManager(this);
        discRoomPrice = session.getStringFromSP(General.DISC_ROOM_PRICE);
        ((TextView) findViewById(R.id.txt_order)).setText(getString(R.string.booking_review, extra("fullname"),
                extra("mobile"), extra("phone"), extra("email"), extra("address"), extra("ktpId"), extra("NPWP"),
                extra("salesEventName"), extra("salesLocationName"), extra("salesReferralName"), extra("salesPurposeName"),
                extra("moneySourceName"), extra("jobStatusName"), extra("salaryMethodName"), extra("note"),
                Utils.currencyFormat(discRoomPrice), Utils.currencyFormat(session.getStringFromSP(General.NET_PRICE_IN_VAT))));
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        // Only the exact string "0" counts as no discount. Null, "" or "0.00" all pick the
        // discount endpoint and add discRoomPrice to the form.
        final boolean withDiscount = !"0".equals(discRoomPrice);
        final Map<String, String> params = new HashMap<>();
        for (String field : FIELDS) {
            // Any extra that is absent goes into the form as a null value.
            params.put(field, extra(field));
        }
        params.put("memberRef", getSharedPreferences(General.PREF_NAME, MODE_PRIVATE).getString(General.IS_MEMBER_REF, ""));
        // The buyer ref is read from the app's general pref file under isMemberCostumerRef, and an
        // absent one is sent empty.
        params.put("memberCustomerRef", getSharedPreferences(General.PREF_NAME, MODE_PRIVATE).getString("isMemberCostumerRef", ""));
        if (withDiscount) {
            params.put("discRoomPrice", discRoomPrice);
        }
        LoadingBar.startLoader(this);
        StringRequest request = new StringRequest(Request.Method.POST,
                withDiscount ? WebService.saveOrderBookingIncDiscSvc() : WebService.saveOrderBooking(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LoadingBar.stopLoader();
                        try {
                            // The server's message is shown whatever the status. Only status 200
                            // moves on, using bookingRef and projectBookingRef from the same
                            // answer.
                            JSONObject json = new JSONObject(response);
                            Toast.makeText(BookingReviewOrderActivity.this, json.getString("message"), Toast.LENGTH_LONG).show();
                            if (json.getInt("status") == 200) {
                                pay(json.getString("bookingRef"), json.getString("projectBookingRef"));
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON, or lacks one of these keys, is only logged.
                            // The loader is already stopped and the save button stays available.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LoadingBar.stopLoader();
                // Volley calls this for network failures and error HTTP statuses, and only a
                // generic connection message is shown.
                Toast.makeText(BookingReviewOrderActivity.this, R.string.error_connection, Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley form-encodes this map as the POST body.
                return params;
            }
        };
        BaseApplication.getInstance().addToRequestQueue(request, "saveOrderBooking");
    }

    /** The saved booking's fee to pay: the payment methods, with the refs My Booking's pay button sends. */
    private void pay(String bookingRef, String projectBookingRef) {
        Intent intent = new Intent(this, BookingPaymentMethodActivity.class);
        // Only these refs go forward; the buyer's details stay behind.
        for (String field : new String[]{"dbMasterRef", "projectRef", "categoryRef", "clusterRef", "productRef", "unitRef",
                "termRef", "termNo", "projectName"}) {
            intent.putExtra(field, extra(field));
        }
        // typePayment 0 tells BookingFinishActivity to return to the project menu rather than My
        // Booking.
        startActivity(intent.putExtra("bookingRef", bookingRef).putExtra("projectBookingRef", projectBookingRef)
                .putExtra("typePayment", 0));
        // Finishing the review means back does not return to it and save the same booking again.
        finish();
    }
}
